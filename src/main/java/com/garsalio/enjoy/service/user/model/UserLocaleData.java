package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;

/**
 * The user's locale settings.
 */
public class UserLocaleData implements Serializable {
}
