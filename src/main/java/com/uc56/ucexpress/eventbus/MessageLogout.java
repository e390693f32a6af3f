/*
 * Carries no data, so receivers can tell it apart only by its type.
 */
package com.uc56.ucexpress.eventbus;

import java.io.Serializable;

public class MessageLogout implements Serializable {
}
