/*
 * Checks the label and text helpers by exact output, unknown label codes included, so a changed
 * format or label table fails here.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void labelsNameKnownValues() {
        assertEquals("ADDING", StateLabels.describeState(2));
        assertEquals("DECODE_DATA", StateLabels.describeStep(3));
        assertEquals("n4", StateLabels.appendInt("n", 4));
        assertEquals("LINEAR", MixedHelpers.describeInterpolation(2));
    }

    @Test
    public void labelsGiveNullTextForUnknownValues() {
        // Unknown codes give the text null, a four-letter string, never a null reference or an
        // exception.
        assertEquals("null", StateLabels.describeState(0));
        assertEquals("null", StateLabels.describeStep(4));
        assertEquals("null", MixedHelpers.describeInterpolation(0));
    }

    @Test
    public void textHelpersBuildTheirText() {
        assertEquals(2, MixedHelpers.remainingCount(new ArrayList<>(Arrays.asList(1, 2, 3)), 1));
        String fragmentText = MixedHelpers.concatFragment("[", new Fragment(), "]");
        // Fragment.toString embeds an identity hash and more, so only the brackets at each end are
        // checked.
        assertTrue(fragmentText, fragmentText.startsWith("[Fragment{") && fragmentText.endsWith("]"));
        assertEquals("ab", MixedHelpers.appendPair("a", "b").toString());
        // With delta 0, the float must equal 45 exactly.
        assertEquals(45f, StringHelpers.roundWithOffset(30, 10, 2, 5), 0f);
        assertEquals("x7", StringHelpers.buildWithCapacity(2, "x", 7));
        assertEquals("ab", StringHelpers.concatPair("a", "b"));
        StringBuilder builder = new StringBuilder();
        StringHelpers.appendToBuilder(builder, 1, ";");
        // The builder is shared, so the second call's result still holds the first call's "1;":
        // the whole builder text is returned.
        assertEquals("1;2;", StringHelpers.appendToBuilder(builder, 2, ";"));
        assertEquals("ab", AppUtils.joinStrings("a", "b"));
        assertEquals("abc", AppUtils.newStringBuilder("ab").append("c").toString());
        // %05d zero-pads 42 to five digits.
        assertEquals("id-00042", AppUtils.formatWithLong("id-%05d", 42L));
        Object object = new Object();
        StringBuilder id = new StringBuilder();
        AppUtils.appendObjectId(object, id);
        // The expected text is the simple class name, then {, then the identity hash in hex, with
        // no closing brace.
        assertEquals("Object{" + Integer.toHexString(System.identityHashCode(object)), id.toString());
    }

    @Test
    public void appendObjectIdNamesNullAndAnonymousClasses() {
        StringBuilder text = new StringBuilder();
        AppUtils.appendObjectId(null, text);
        assertEquals("null", text.toString());
        Object anonymous = new Object() {};
        text.setLength(0);
        AppUtils.appendObjectId(anonymous, text);
        // getSimpleName is empty for an anonymous class, so the expected text uses the class name
        // after its package, HelpersTest$1.
        assertEquals("HelpersTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), text.toString());
    }
}
