// Stand-in for outside code: the platform's UnsupportedAppUsage marker, which no registry here
// serves and the host jar does not hold. It only marks the flag getters; nothing reads it.
package android.compat.annotation;

/**
 * Declares no elements, unlike the platform annotation, which takes values such as maxTargetSdk.
 */
public @interface UnsupportedAppUsage {
}
