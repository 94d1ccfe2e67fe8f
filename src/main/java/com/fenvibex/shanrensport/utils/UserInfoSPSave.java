/*
 * Writes user profile fields into SPUtil's default preference file under fixed keys; SPUtil.put
 * skips null values, so a null field keeps the value stored earlier.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;

public class UserInfoSPSave {
    public static void SaveUserInfo(Context context,String userId, String nickName,String faceImg,String sex, String mail){
        SPUtil.put(context, "Userid", userId);
        SPUtil.put(context, "nickname", nickName);
        SPUtil.put(context, "faceimg", faceImg);
        SPUtil.put(context, "sex", sex);
        SPUtil.put(context, "email", mail);
    }

    public static void SaveUserInfo2(Context context,String userId, String nickname, String faceImg,String sex,
                                    String height,String weight, String birthday,String Address){
        SPUtil.put(context, "Userid", userId);
        SPUtil.put(context, "nickname", nickname);
        // The face image is kept only when it is a non-null URL beginning with "http:"; otherwise
        // any stored image stays.
        if (faceImg != null && faceImg.startsWith("http:")) {
            SPUtil.put(context, "faceimg", faceImg);
        }
        SPUtil.put(context, "sex", sex);
        // Height and weight are stored as ints, so SPUtil.getSPToInt reads them directly;
        // non-numeric or null text throws NumberFormatException after the earlier keys are already
        // written.
        SPUtil.put(context, "height", Integer.parseInt(height));
        SPUtil.put(context, "weight", Integer.parseInt(weight));
    }
}
