package com.welravia.ipcall.data.localontact;

/**
 * A contact row of a phone-book group.
 */
public class IpContact {
}
