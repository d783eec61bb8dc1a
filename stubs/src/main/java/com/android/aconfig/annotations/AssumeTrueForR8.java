// Stand-in for outside code: the aconfig AssumeTrueForR8 marker, which no registry here serves and
// the host jar does not hold. It only marks isOptimizationEnabled for the shrinker; nothing reads
// it.
package com.android.aconfig.annotations;

public @interface AssumeTrueForR8 {
}
