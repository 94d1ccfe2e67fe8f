/*
 * Wraps every method annotated with CheckNet: before it runs, the active network is checked
 * through the application held by ActivityStackManager. Without a connection a toast is shown and
 * the method body is skipped.
 */
package com.fenvibex.shanrensport.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.helper.ActivityStackManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckNetAspect {
    @Around("method() && @annotation(checkNet)")
    public void aroundJoinPoint(ProceedingJoinPoint proceedingJoinPoint, CheckNet checkNet) throws Throwable {
        Application application = ActivityStackManager.getInstance().getApplication();
        // If the application or the connectivity service is unavailable, no check is made and the
        // method proceeds.
        if (application != null) {
            ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    Toaster.show(R.string.common_network);
                    // Returning without proceed() means the annotated method does not run at all.
                    return;
                }
            }
        }
        proceedingJoinPoint.proceed();
    }

    /**
     * Matches execution of any method carrying CheckNet, whatever its name, return type or
     * parameters.
     */
    @Pointcut("execution(@com.fenvibex.shanrensport.aop.CheckNet * *(..))")
    public void method() {
    }
}
