/*
 * Static template function that returns true when the current user's repeat-authentication list
 * contains the string form of value.
 */
package com.garnedor.hussar.core.beetl;

import com.garnedor.hussar.core.shiro.ShiroKit;

import java.util.List;

public class IsRepeatAuthenticateTag{
    public static boolean IsRepeatAuthenticate  (final Object value){
        //获取当前用户需要重复认证的信息
       List<String> iauthInfo =ShiroKit.getUser().getIsRepeatAuthenticate();

        if(iauthInfo.contains(value.toString())){
            return true;
        }else{
            return false;
        }

    }

}
