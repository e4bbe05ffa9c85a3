// Stand-in for PermissionGen (kr.co.namee.permissiongen): written for this app from its calls; only the members the app uses.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the no-argument method PermissionGen calls when the request with this code is denied. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
