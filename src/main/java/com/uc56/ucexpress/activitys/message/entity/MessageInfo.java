package com.uc56.ucexpress.activitys.message.entity;

import java.io.Serializable;

/**
 * A message shown in the message-centre detail view.
 */
public class MessageInfo implements Serializable {
}
