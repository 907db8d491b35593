package app.idcard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdCardValidatorTest {

    // Every message and the number pattern are hidden: a number of the wrong length and an 18-digit
    // number both come back with the same empty message (the 18-digit one fails the empty pattern),
    // which is also the empty "valid" message the callers compare with.
    @Test
    public void everyNumberGetsTheSameEmptyMessage() {
        assertEquals("", IdCardValidator.validateIdNumber("12345"));
        assertEquals("", IdCardValidator.validateIdNumber("110101199003074512"));
        assertEquals(false, IdCardValidator.matchesIdFormat("11010119900307451"));
    }
}
