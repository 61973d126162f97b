/* Stand-in (stubs/) for com.intentfilter.androidpermissions.models.DeniedPermissions: the permissions refused. */
package com.intentfilter.androidpermissions.models;

import java.util.HashSet;

public class DeniedPermissions extends HashSet<String> {
}
