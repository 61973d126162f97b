package com.garsalio.enjoy.service.user.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class UserVoucherDataTest {

    private static UserVoucherData read(String json) {
        return new Gson().fromJson(json, UserVoucherData.class);
    }

    @Test
    public void aVoucherIsUsableOnlyWhileActiveWithCreditLeft() {
        UserVoucherData active = read("{\"code\":\"WELCOME\",\"state\":1,\"remainingCredit\":5.5}");
        assertEquals("WELCOME", active.getCode());
        assertTrue(active.isValid());
        assertFalse(read("{\"state\":1,\"remainingCredit\":0.0}").isValid());
        assertFalse(read("{\"state\":2,\"remainingCredit\":5.5}").isValid());
    }
}
