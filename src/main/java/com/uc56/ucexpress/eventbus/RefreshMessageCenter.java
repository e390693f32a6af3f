/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.uc56.ucexpress.eventbus;

public class RefreshMessageCenter {}
