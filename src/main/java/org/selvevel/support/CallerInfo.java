package org.selvevel.support;

/**
 * This class returns the caller's class and method name.
 * 
 */
public class CallerInfo {
	private static String className;

	private static String simpleClassName;

	private static int lineNumber;

	private static String methodName;

	/**
	 * Returns the caller's location in the format "class:method:line".
	 * The location is the calling method.
	 * 
	 */
	public static String getCallerLocation() {
		// Index 2 skips getStackTrace itself and this method, leaving the caller. All three
		// lookups must stay directly in this method to keep that index.
		className = Thread.currentThread().getStackTrace()[2]
				.getClassName();
		// "org.selvevel.support.Foo" becomes "Foo". Without a dot, lastIndexOf gives -1 and the whole
		// name is kept.
		setSimpleClassName(className.substring(className.lastIndexOf(".") + 1,
				className.length()));
		setMethodName(Thread.currentThread().getStackTrace()[2]
				.getMethodName());
		lineNumber = Thread.currentThread().getStackTrace()[2]
				.getLineNumber();

		// e.g. "Foo:bar:42".
		return getSimpleClassName() + ":" + getMethodName() + ":"
				+ lineNumber;
	}

	/**
	 *	Sets the simple class name. 
	 *
	 */
	public static void setSimpleClassName(String SimpleClassName) {
		CallerInfo.simpleClassName = SimpleClassName;
	}

	/**
	 *	Returns the simple class name. 
	 *
	 */
	public static String getSimpleClassName() {
		return simpleClassName;
	}

	/**
	 *	Sets the line number. 
	 *
	 */
	public static void setLineNumber(int lineNumber) {
		CallerInfo.lineNumber = lineNumber;
	}

	/**
	 *	Sets the method name. 
	 *
	 */
	public static void setMethodName(String methodName) {
		CallerInfo.methodName = methodName;
	}

	/**
	 *	Returns the called method name. 
	 */
	public static String getMethodName() {
		return methodName;
	}
}
