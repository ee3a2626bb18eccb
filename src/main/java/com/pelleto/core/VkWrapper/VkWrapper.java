/*
 * Connects VK login to native code through JNI. The constructor registers the bridge, and onCreate
 * initializes the VK SDK. AuthVKontakte then starts login. The host activity must pass its results
 * to onActivityResult, which reports a token or a denial to native code. The context must be an
 * Activity, because login casts it to one.
 */
package com.pelleto.core.VkWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelleto.core.Common.Logger;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.util.VKUtil;

public class VkWrapper
{

    String mainToken;
    String mainUserId;
    private Context mContext;

    // VK
    private final String[] scope = new String[]{};


    public VkWrapper(Context context){
        mContext = context;
        InitJniBrige();
    }

    public native void vkSdkReceivedNewToken(String userID, String token);
    public native void vkSdkUserDeniedAccessNative();


    // -------------------------------------------------------
    //  VK SDK METHODS
    // -------------------------------------------------------

    public void onCreate(Bundle savedInstanceState) {
        // Logs only the first element of the signing-certificate fingerprint array returned for
        // the given package name.
        String[] fingerprints = VKUtil.getCertificateFingerprint(mContext, "com.talmelio.mobile.fly.google");
        Logger.d("Certificate fingerprint (vk): " + fingerprints[0]);
        VKSdk.initialize(mContext);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("VkWrapper: onActivityResult");

        // The callback fires only for results the VK SDK handles. The boolean it returns is not
        // used beyond this if.
        if (VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {

            @Override
            public void onResult(VKAccessToken res) {
                // Пользователь успешно авторизовался
                vkSdkReceivedNewToken(res.userId, res.accessToken);
            }
            @Override
            public void onError(VKError error) {
                // Произошла ошибка авторизации (например, пользователь запретил авторизацию)
                if(error.errorCode == VKError.VK_CANCELED){
                    Logger.d("Vk login cancelled");
                }
                else{
                    vkSdkUserDeniedAccessNative();
                }
            }
        }));
    }

    public void AuthVKontakte() {
        Logger.d("VkActivity AuthVKontakte method called");
        // Throws ClassCastException if the constructor got a non-Activity context. The scope array
        // is empty, so no extra permissions are requested.
        VKSdk.login((Activity) mContext, scope);
    }

    public void LogoutVKontakte() {
        Logger.d("VkActivity LogoutVKontakte method called");
        VKSdk.logout();
    }


    /*************************************************************
     * jni bridge
     *************************************************************/
    public native void InitJniBrige();


}
