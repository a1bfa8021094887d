package com.syvovex.utility;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void everyCallCarriesTheStoredSchoolCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Api.BASE_URL + "?code=", Utilities.getBaseUrlWithCode(context));
        Utilities.storeBaseUrlCode(context, "SCH1");
        assertEquals(Api.BASE_URL + "?code=SCH1", Utilities.getBaseUrlWithCode(context));
    }

    @Test
    public void loginRepliesTurnEmptyTextsIntoNull() {
        assertEquals("{\"a\":null,\"b\":\"x\"}", Utilities.replaceEmprtyToNullString("{\"a\":\"\",\"b\":\"x\"}"));
        assertNull(Utilities.replaceEmprtyToNullString(""));
    }
}
