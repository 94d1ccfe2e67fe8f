/*
 * A mutable menu entry with a type, a name and a value; equals and hashCode compare all three.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

data class MenuBean(
    var type:Int,
    var name:String,
    var value:String
)
