package org.dordaza.w;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RefInvokeTest {

    @Test
    public void callsStaticThenInstanceMethodByName() throws Exception {
        Object builder = RefInvoke.invokeStaticMethod("java.lang.Runtime", "getRuntime");
        Object n = RefInvoke.invokeMethod(builder, "availableProcessors", new Class[0], new Object[0]);
        assertEquals(Runtime.getRuntime().availableProcessors(), n);
    }

    @Test(expected = ClassNotFoundException.class)
    public void missingClassFails() throws Exception {
        RefInvoke.invokeStaticMethod("com.libLocalScreen.LocalScreen", "getInstance");
    }
}
