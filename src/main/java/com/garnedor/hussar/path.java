/*
 * Declares an empty public class in the root package, with no fields or methods.
 */
package com.garnedor.hussar;

public class path {}
