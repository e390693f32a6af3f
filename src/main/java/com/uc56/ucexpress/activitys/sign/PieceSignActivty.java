/*
 * Declares a sign activity that takes all its behaviour from SignActivity unchanged.
 */
package com.uc56.ucexpress.activitys.sign;

public class PieceSignActivty extends SignActivity {

}
