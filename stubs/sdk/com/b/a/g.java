// Stand-in for the obfuscated com.b.a.g (nineoldandroids IntEvaluator): hands on to IntEvaluator.
package com.b.a;

import com.nineoldandroids.animation.IntEvaluator;

public class g {

    private final IntEvaluator evaluator = new IntEvaluator();

    /** evaluate */
    public Integer a(float fraction, Integer startValue, Integer endValue) {
        return evaluator.evaluate(fraction, startValue, endValue);
    }
}
