// Stand-in for RongCloud's io.rong.imkit.model.ProviderTag: marks the message class a provider draws.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
	Class<?> messageContent();

	boolean showPortrait() default true;

	boolean showProgress() default true;
}
