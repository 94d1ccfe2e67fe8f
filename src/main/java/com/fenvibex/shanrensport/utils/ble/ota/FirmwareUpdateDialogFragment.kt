/*
 * Declares an empty class with no members or behavior.
 */
package com.fenvibex.shanrensport.utils.ble.ota

class FirmwareUpdateDialogFragment {
}
