/*
 * Gathers small helpers that keep no state between calls: tables of attribute resource ids, a GET
 * request that follows redirects by hand over the proxy's OkHttp client, HMAC-MD5 hex encoding,
 * argument, state and index checks, a permission plus app-op check, tag-prefixed logging,
 * XmlPullParser event and attribute tests, a walk up a view's parents and an int clamp. The class
 * also acts as an object constructor that hands out a fresh ArrayList each time, and as a
 * transcoder that returns its input resource unchanged. Five preset instances sit in static
 * fields. The static helpers read no instance fields, so they can be called in any order and from
 * any instance.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.cdnbye.core.download.ProxyCacheException;
import com.cdnbye.core.utils.ProxyHttpHelper;
import com.google.android.gms.internal.cast.zzpc;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every instance behaves the same, since the class declares no instance fields; construct and
 * transcode below are the interface methods it supplies.
 */
public class AppUtils implements ObjectConstructor<Object>, zzpc, ResourceTranscoder<Object, Object> {
    /**
     * Each of these arrays holds attribute resource ids, mixing android.R.attr entries with the
     * app's own R.attr entries. A value's index is its position in the declaration, so reordering
     * entries changes which index refers to which attribute.
     */
    public static final int[] SCROLL_LAYOUT_ATTRS = {com.player.winplus.R.attr.layout_scrollEffect,
            com.player.winplus.R.attr.layout_scrollFlags, com.player.winplus.R.attr.layout_scrollInterpolator};
    public static final int[] BADGE_ATTRS = {com.player.winplus.R.attr.backgroundColor, com.player.winplus.R.attr.badgeGravity,
            com.player.winplus.R.attr.badgeRadius, com.player.winplus.R.attr.badgeTextColor,
            com.player.winplus.R.attr.badgeWidePadding, com.player.winplus.R.attr.badgeWithTextRadius,
            com.player.winplus.R.attr.horizontalOffset, com.player.winplus.R.attr.horizontalOffsetWithText,
            com.player.winplus.R.attr.maxCharacterCount, com.player.winplus.R.attr.number,
            com.player.winplus.R.attr.verticalOffset, com.player.winplus.R.attr.verticalOffsetWithText};
    public static final int[] BOTTOM_SHEET_ATTRS = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.player.winplus.R.attr.backgroundTint, com.player.winplus.R.attr.behavior_draggable,
            com.player.winplus.R.attr.behavior_expandedOffset, com.player.winplus.R.attr.behavior_fitToContents,
            com.player.winplus.R.attr.behavior_halfExpandedRatio, com.player.winplus.R.attr.behavior_hideable,
            com.player.winplus.R.attr.behavior_peekHeight, com.player.winplus.R.attr.behavior_saveFlags,
            com.player.winplus.R.attr.behavior_skipCollapsed, com.player.winplus.R.attr.gestureInsetBottomIgnored,
            com.player.winplus.R.attr.paddingBottomSystemWindowInsets,
            com.player.winplus.R.attr.paddingLeftSystemWindowInsets,
            com.player.winplus.R.attr.paddingRightSystemWindowInsets,
            com.player.winplus.R.attr.paddingTopSystemWindowInsets, com.player.winplus.R.attr.shapeAppearance,
            com.player.winplus.R.attr.shapeAppearanceOverlay};
    public static final int[] CHIP_ATTRS = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            com.player.winplus.R.attr.checkedIcon, com.player.winplus.R.attr.checkedIconEnabled,
            com.player.winplus.R.attr.checkedIconTint, com.player.winplus.R.attr.checkedIconVisible,
            com.player.winplus.R.attr.chipBackgroundColor, com.player.winplus.R.attr.chipCornerRadius,
            com.player.winplus.R.attr.chipEndPadding, com.player.winplus.R.attr.chipIcon,
            com.player.winplus.R.attr.chipIconEnabled, com.player.winplus.R.attr.chipIconSize,
            com.player.winplus.R.attr.chipIconTint, com.player.winplus.R.attr.chipIconVisible,
            com.player.winplus.R.attr.chipMinHeight, com.player.winplus.R.attr.chipMinTouchTargetSize,
            com.player.winplus.R.attr.chipStartPadding, com.player.winplus.R.attr.chipStrokeColor,
            com.player.winplus.R.attr.chipStrokeWidth, com.player.winplus.R.attr.chipSurfaceColor,
            com.player.winplus.R.attr.closeIcon, com.player.winplus.R.attr.closeIconEnabled,
            com.player.winplus.R.attr.closeIconEndPadding, com.player.winplus.R.attr.closeIconSize,
            com.player.winplus.R.attr.closeIconStartPadding, com.player.winplus.R.attr.closeIconTint,
            com.player.winplus.R.attr.closeIconVisible, com.player.winplus.R.attr.ensureMinTouchTargetSize,
            com.player.winplus.R.attr.hideMotionSpec, com.player.winplus.R.attr.iconEndPadding,
            com.player.winplus.R.attr.iconStartPadding, com.player.winplus.R.attr.rippleColor,
            com.player.winplus.R.attr.shapeAppearance, com.player.winplus.R.attr.shapeAppearanceOverlay,
            com.player.winplus.R.attr.showMotionSpec, com.player.winplus.R.attr.textEndPadding,
            com.player.winplus.R.attr.textStartPadding};
    public static final int[] CHIP_GROUP_ATTRS = {com.player.winplus.R.attr.checkedChip, com.player.winplus.R.attr.chipSpacing,
            com.player.winplus.R.attr.chipSpacingHorizontal, com.player.winplus.R.attr.chipSpacingVertical,
            com.player.winplus.R.attr.selectionRequired, com.player.winplus.R.attr.singleLine,
            com.player.winplus.R.attr.singleSelection};
    public static final int[] CLOCK_FACE_ATTRS = {com.player.winplus.R.attr.clockFaceBackgroundColor,
            com.player.winplus.R.attr.clockNumberTextColor};
    public static final int[] CLOCK_HAND_ATTRS = {com.player.winplus.R.attr.clockHandColor,
            com.player.winplus.R.attr.materialCircleRadius, com.player.winplus.R.attr.selectorSize};
    public static final int[] EXTENDED_FAB_BEHAVIOR_ATTRS = {com.player.winplus.R.attr.behavior_autoHide,
            com.player.winplus.R.attr.behavior_autoShrink};
    public static final int[] FAB_BEHAVIOR_ATTRS = {com.player.winplus.R.attr.behavior_autoHide};
    public static final int[] FLOW_LAYOUT_ATTRS = {com.player.winplus.R.attr.itemSpacing, com.player.winplus.R.attr.lineSpacing};
    public static final int[] FOREGROUND_ATTRS = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            com.player.winplus.R.attr.foregroundInsidePadding};
    public static final int[] INPUT_TYPE_ATTRS = {android.R.attr.inputType};
    public static final int[] MATERIAL_BUTTON_ATTRS = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.player.winplus.R.attr.backgroundTint, com.player.winplus.R.attr.backgroundTintMode,
            com.player.winplus.R.attr.cornerRadius, com.player.winplus.R.attr.elevation, com.player.winplus.R.attr.icon,
            com.player.winplus.R.attr.iconGravity, com.player.winplus.R.attr.iconPadding,
            com.player.winplus.R.attr.iconSize, com.player.winplus.R.attr.iconTint,
            com.player.winplus.R.attr.iconTintMode, com.player.winplus.R.attr.rippleColor,
            com.player.winplus.R.attr.shapeAppearance, com.player.winplus.R.attr.shapeAppearanceOverlay,
            com.player.winplus.R.attr.strokeColor, com.player.winplus.R.attr.strokeWidth};
    public static final int[] BUTTON_TOGGLE_GROUP_ATTRS = {com.player.winplus.R.attr.checkedButton, com.player.winplus.R.attr.selectionRequired,
            com.player.winplus.R.attr.singleSelection};
    public static final int[] CALENDAR_ATTRS = {android.R.attr.windowFullscreen, com.player.winplus.R.attr.dayInvalidStyle,
            com.player.winplus.R.attr.daySelectedStyle, com.player.winplus.R.attr.dayStyle,
            com.player.winplus.R.attr.dayTodayStyle, com.player.winplus.R.attr.nestedScrollable,
            com.player.winplus.R.attr.rangeFillColor, com.player.winplus.R.attr.yearSelectedStyle,
            com.player.winplus.R.attr.yearStyle, com.player.winplus.R.attr.yearTodayStyle};
    public static final int[] CALENDAR_ITEM_ATTRS = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, com.player.winplus.R.attr.itemFillColor,
            com.player.winplus.R.attr.itemShapeAppearance, com.player.winplus.R.attr.itemShapeAppearanceOverlay,
            com.player.winplus.R.attr.itemStrokeColor, com.player.winplus.R.attr.itemStrokeWidth,
            com.player.winplus.R.attr.itemTextColor};
    public static final int[] CHECK_BOX_ATTRS = {com.player.winplus.R.attr.buttonTint,
            com.player.winplus.R.attr.useMaterialThemeColors};
    public static final int[] RADIO_BUTTON_ATTRS = {com.player.winplus.R.attr.buttonTint,
            com.player.winplus.R.attr.useMaterialThemeColors};
    public static final int[] SHAPE_ATTRS = {com.player.winplus.R.attr.shapeAppearance,
            com.player.winplus.R.attr.shapeAppearanceOverlay};
    public static final int[] TEXT_APPEARANCE_LINE_HEIGHT_ATTRS = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            com.player.winplus.R.attr.lineHeight};
    public static final int[] TEXT_VIEW_ATTRS = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            com.player.winplus.R.attr.lineHeight};
    public static final int[] TOOLBAR_ATTRS = {com.player.winplus.R.attr.navigationIconTint,
            com.player.winplus.R.attr.subtitleCentered, com.player.winplus.R.attr.titleCentered};
    public static final int[] RADIAL_VIEW_GROUP_ATTRS = {com.player.winplus.R.attr.materialCircleRadius};
    public static final int[] SCROLLING_VIEW_BEHAVIOR_ATTRS = {com.player.winplus.R.attr.behavior_overlapTop};
    public static final int[] SHAPE_APPEARANCE_ATTRS = {com.player.winplus.R.attr.cornerFamily,
            com.player.winplus.R.attr.cornerFamilyBottomLeft, com.player.winplus.R.attr.cornerFamilyBottomRight,
            com.player.winplus.R.attr.cornerFamilyTopLeft, com.player.winplus.R.attr.cornerFamilyTopRight,
            com.player.winplus.R.attr.cornerSize, com.player.winplus.R.attr.cornerSizeBottomLeft,
            com.player.winplus.R.attr.cornerSizeBottomRight, com.player.winplus.R.attr.cornerSizeTopLeft,
            com.player.winplus.R.attr.cornerSizeTopRight};
    public static final int[] SNACKBAR_LAYOUT_ATTRS = {android.R.attr.maxWidth, com.player.winplus.R.attr.actionTextColorAlpha,
            com.player.winplus.R.attr.animationMode, com.player.winplus.R.attr.backgroundOverlayColorAlpha,
            com.player.winplus.R.attr.backgroundTint, com.player.winplus.R.attr.backgroundTintMode,
            com.player.winplus.R.attr.elevation, com.player.winplus.R.attr.maxActionInlineWidth};
    public static final int[] TAB_LAYOUT_ATTRS = {com.player.winplus.R.attr.tabBackground, com.player.winplus.R.attr.tabContentStart,
            com.player.winplus.R.attr.tabGravity, com.player.winplus.R.attr.tabIconTint,
            com.player.winplus.R.attr.tabIconTintMode, com.player.winplus.R.attr.tabIndicator,
            com.player.winplus.R.attr.tabIndicatorAnimationDuration,
            com.player.winplus.R.attr.tabIndicatorAnimationMode, com.player.winplus.R.attr.tabIndicatorColor,
            com.player.winplus.R.attr.tabIndicatorFullWidth, com.player.winplus.R.attr.tabIndicatorGravity,
            com.player.winplus.R.attr.tabIndicatorHeight, com.player.winplus.R.attr.tabInlineLabel,
            com.player.winplus.R.attr.tabMaxWidth, com.player.winplus.R.attr.tabMinWidth,
            com.player.winplus.R.attr.tabMode, com.player.winplus.R.attr.tabPadding,
            com.player.winplus.R.attr.tabPaddingBottom, com.player.winplus.R.attr.tabPaddingEnd,
            com.player.winplus.R.attr.tabPaddingStart, com.player.winplus.R.attr.tabPaddingTop,
            com.player.winplus.R.attr.tabRippleColor, com.player.winplus.R.attr.tabSelectedTextColor,
            com.player.winplus.R.attr.tabTextAppearance, com.player.winplus.R.attr.tabTextColor,
            com.player.winplus.R.attr.tabUnboundedRipple};
    public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.player.winplus.R.attr.fontFamily,
            com.player.winplus.R.attr.fontVariationSettings, com.player.winplus.R.attr.textAllCaps,
            com.player.winplus.R.attr.textLocale};
    public static final int[] TEXT_INPUT_EDIT_TEXT_ATTRS = {com.player.winplus.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] TEXT_INPUT_LAYOUT_ATTRS = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, com.player.winplus.R.attr.boxBackgroundColor,
            com.player.winplus.R.attr.boxBackgroundMode, com.player.winplus.R.attr.boxCollapsedPaddingTop,
            com.player.winplus.R.attr.boxCornerRadiusBottomEnd, com.player.winplus.R.attr.boxCornerRadiusBottomStart,
            com.player.winplus.R.attr.boxCornerRadiusTopEnd, com.player.winplus.R.attr.boxCornerRadiusTopStart,
            com.player.winplus.R.attr.boxStrokeColor, com.player.winplus.R.attr.boxStrokeErrorColor,
            com.player.winplus.R.attr.boxStrokeWidth, com.player.winplus.R.attr.boxStrokeWidthFocused,
            com.player.winplus.R.attr.counterEnabled, com.player.winplus.R.attr.counterMaxLength,
            com.player.winplus.R.attr.counterOverflowTextAppearance, com.player.winplus.R.attr.counterOverflowTextColor,
            com.player.winplus.R.attr.counterTextAppearance, com.player.winplus.R.attr.counterTextColor,
            com.player.winplus.R.attr.endIconCheckable, com.player.winplus.R.attr.endIconContentDescription,
            com.player.winplus.R.attr.endIconDrawable, com.player.winplus.R.attr.endIconMode,
            com.player.winplus.R.attr.endIconTint, com.player.winplus.R.attr.endIconTintMode,
            com.player.winplus.R.attr.errorContentDescription, com.player.winplus.R.attr.errorEnabled,
            com.player.winplus.R.attr.errorIconDrawable, com.player.winplus.R.attr.errorIconTint,
            com.player.winplus.R.attr.errorIconTintMode, com.player.winplus.R.attr.errorTextAppearance,
            com.player.winplus.R.attr.errorTextColor, com.player.winplus.R.attr.expandedHintEnabled,
            com.player.winplus.R.attr.helperText, com.player.winplus.R.attr.helperTextEnabled,
            com.player.winplus.R.attr.helperTextTextAppearance, com.player.winplus.R.attr.helperTextTextColor,
            com.player.winplus.R.attr.hintAnimationEnabled, com.player.winplus.R.attr.hintEnabled,
            com.player.winplus.R.attr.hintTextAppearance, com.player.winplus.R.attr.hintTextColor,
            com.player.winplus.R.attr.passwordToggleContentDescription,
            com.player.winplus.R.attr.passwordToggleDrawable, com.player.winplus.R.attr.passwordToggleEnabled,
            com.player.winplus.R.attr.passwordToggleTint, com.player.winplus.R.attr.passwordToggleTintMode,
            com.player.winplus.R.attr.placeholderText, com.player.winplus.R.attr.placeholderTextAppearance,
            com.player.winplus.R.attr.placeholderTextColor, com.player.winplus.R.attr.prefixText,
            com.player.winplus.R.attr.prefixTextAppearance, com.player.winplus.R.attr.prefixTextColor,
            com.player.winplus.R.attr.shapeAppearance, com.player.winplus.R.attr.shapeAppearanceOverlay,
            com.player.winplus.R.attr.startIconCheckable, com.player.winplus.R.attr.startIconContentDescription,
            com.player.winplus.R.attr.startIconDrawable, com.player.winplus.R.attr.startIconTint,
            com.player.winplus.R.attr.startIconTintMode, com.player.winplus.R.attr.suffixText,
            com.player.winplus.R.attr.suffixTextAppearance, com.player.winplus.R.attr.suffixTextColor};
    public static final int[] THEME_ENFORCEMENT_ATTRS = {android.R.attr.textAppearance, com.player.winplus.R.attr.enforceMaterialTheme,
            com.player.winplus.R.attr.enforceTextAppearance};
    /**
     * These four fields and INSTANCE each hold a separate AppUtils object, so they differ by
     * reference even though they behave identically.
     */
    public static final zzpc CACHE_FACTORY = new AppUtils();
    public static final zzpc DATA_FACTORY = new AppUtils();
    public static final zzpc NETWORK_FACTORY = new AppUtils();
    public static final zzpc MEMORY_FACTORY = new AppUtils();
    public static final AppUtils INSTANCE = new AppUtils();

    public AppUtils() {}

    /**
     * The ConstructorConstructor argument is ignored, so the result is the same as with the
     * no-argument constructor.
     */
    public AppUtils(ConstructorConstructor source) {}

    /**
     * Hands back the very resource it was given, with no conversion or copy, and ignores options.
     */
    @Override
    public Resource<Object> transcode(Resource<Object> resource, Options options) {
        return resource;
    }

    /** Runs a GET request, following redirects by hand until a non-redirect response arrives. */
    public static Response executeWithRedirects(String url, int maxRedirects, int timeoutMs)
            throws IOException, ProxyCacheException {
	// The shared client from ProxyHttpHelper is used as it is unless a positive timeout is given;
	// zero or a negative value keeps its own timeouts.
	OkHttpClient client = ProxyHttpHelper.getInstance().getOkHttpClient();
	if (timeoutMs > 0) {
		// newBuilder starts from the shared client's settings and only overrides the three
		// timeouts, so the shared client itself is left unchanged. With timeoutMs 5000, connect,
		// read and write each get five seconds.
		client = client.newBuilder()
				.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.build();
	}
    boolean redirected;
    Response response;
    // Counts redirects actually followed, not requests made.
    int redirectCount = 0;
	do {
		// execute is synchronous and blocks the calling thread until the response headers arrive,
		// so this method belongs off the Android main thread.
		response = client.newCall(new Request.Builder().get().url(url).build()).execute();
		// The loop condition uses this saved value, so a redirect response with a Location always
		// leads to another request unless the limit check throws first.
		String location = response.header("Location");
		redirected = response.isRedirect() && location != null;
		if (redirected) {
			// The redirect response is not returned, so it is closed to release its connection.
			response.close();
			// Each loop pass requests whatever url holds, so this reassignment is what moves the
			// loop to the next hop. A relative Location resolves against the url just requested.
			try {
				url = new URL(new URL(url), location).toString();
			} catch (MalformedURLException e) {
				// A Location that cannot be resolved into a URL surfaces as an unchecked
				// exception; by then the redirect response has already been closed.
				throw new IllegalArgumentException(e);
			}
			redirectCount++;
		}
		// Checked after counting on each pass. With maxRedirects 2, the third redirect brings the
		// count to 3 and throws, so at most two hops are followed and three requests made. With
		// maxRedirects 0, the first redirect throws.
		if (redirectCount > maxRedirects) {
			// The message carries the count that broke the limit, which is one more than
			// maxRedirects.
			throw new ProxyCacheException(StateLabels.appendInt("Too many redirects: ", redirectCount));
		}
	} while (redirected);
	// Only the last response is returned, and it is the one that did not report a redirect with
	// a Location.
	return response;
    }

    /**
     * Returns the HMAC-MD5 of data under key as lower-case hex. Any failure, such as a missing
     * algorithm or a key that SecretKeySpec rejects (null or empty), comes out as an unchecked
     * RuntimeException wrapping the cause.
     */
    public static String hmacMd5Hex(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(secretKeySpec);
            // The MD5-based tag is 16 bytes long, so the hex string is 32 characters.
            byte[] tag = mac.doFinal(data);
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            int pos = 0;
            int length = tag.length;
            // Two hex characters per byte, so the array is twice the tag length.
            char[] hexChars = new char[length << 1];
            // pos moves by two for each byte: next is the slot for the low nibble, and pos then
            // skips past it to the next byte's high nibble.
            for (int index = 0; index < length; index++) {
                int next = pos + 1;
                // Masking with 240 before the unsigned shift keeps a negative byte's sign bits out
                // of the index. Byte 0xAB (-85) gives 0xA0 >>> 4 = 10, which is 'a', and then 0xAB
                // & 15 = 11, which is 'b', so the pair reads "ab".
                hexChars[pos] = hexDigits[(tag[index] & 240) >>> 4];
                pos = next + 1;
                hexChars[next] = hexDigits[tag[index] & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends a type name, an opening brace and the identity hash in hex, for example ArrayList{
     * followed by hex digits. Nothing is appended after the hash. A null object appends the text
     * null and nothing else.
     */
    public static void appendObjectId(Object object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
            return;
        } 
        Class<?> cls = object.getClass();
        String name = cls.getSimpleName();
        // getSimpleName is empty for anonymous classes, so the binary name is used with its
        // package cut off: a.b.Outer$1 becomes Outer$1.
        if (name.length() <= 0) {
            name = cls.getName();
            int lastDot = name.lastIndexOf('.');
            // Requiring lastDot > 0 leaves a name with no dot whole.
            if (lastDot > 0) {
                name = name.substring(lastDot + 1);
            }
        } 
        sb.append(name);
        sb.append('{');
        // identityHashCode ignores any overridden hashCode, so two equal objects of the same class
        // can still show different ids.
        sb.append(Integer.toHexString(System.identityHashCode(object)));
    }

    /**
     * Returns normally when expression is true; otherwise throws an exception with no message.
     */
    public static void checkArgument(boolean expression) {
	if (expression)
	return;
	else
	throw new IllegalArgumentException();
    }

    /**
     * String.valueOf runs only on failure, so the message object's toString is called only then. A
     * null message becomes the text null.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
	if (expression)
	return;
	else
	throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /**
     * Accepts start <= index < end and returns index, so the check can sit inside an expression.
     * With start 0 and end 5, index 4 passes and 5 throws; when start >= end, every index throws.
     */
    public static int checkElementIndex(int index, int start, int end) {
    if (index < start || index >= end) {
        throw new IndexOutOfBoundsException();
    }
    return index;
}

    /** Returns 0 when granted, -1 when the permission is denied, -2 when its app op is denied. */
    public static int checkPermissionOp(Context context, String permission) {
        // The permission check below uses this process's own pid and uid.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A plain denial ends the method here, before any app op is looked up.
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String op = null;
        // permissionToOp exists only from API 23. Below that, op stays null and a granted
        // permission returns 0.
        if (sdkInt >= Build.VERSION_CODES.M) {
            op = AppOpsManager.permissionToOp(permission);
        }
        if (op == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // If the context gives no package name, the first package sharing this uid stands in for
        // it. A uid with no packages counts as a plain denial.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = android.os.Process.myUid();
        String currentPackageName = context.getPackageName();
        int mode;
        // Both values are read the same way as myUid and packageName, so this branch is taken unless
        // packageName came from the uid fallback above.
        if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
            if (sdkInt >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // On API 29 and up, the calling uid from Binder is queried first. Only an allowed
                // result leads to a second query for this process's uid and package.
                mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpsManager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                // noteProxyOpNoThrow notes the op for packageName rather than only checking it,
                // and it reports a mode instead of throwing.
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        // Any mode other than allowed, such as ignored, errored or default, maps to the app-op
        // denial.
        return mode != AppOpsManager.MODE_ALLOWED ? PermissionChecker.PERMISSION_DENIED_APP_OP
                : PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Each call returns a new empty ArrayList, so no two callers ever share a list.
     */
    @Override
    public Object construct() {
	return new ArrayList<>();
    }

    public static String formatWithLong(String format, long value) {
	return KeyFormatter.format(format, value);
    }

    /**
     * The message is formatted before Log.d is called, even when debug output is filtered out. A
     * format that does not fit its argument throws from String.format. The tag goes through
     * tagFor, as it does in every logging helper here.
     */
    public static void logDebug(String tag, String format, Object obj) {
	Log.d(tagFor(tag), String.format(format, obj));
    }

    /**
     * The varargs array is passed straight to String.format, so each %s takes the next element in
     * order.
     */
    public static void logDebugArgs(String tag, String format, Object... args) {
	Log.d(tagFor(tag), String.format(format, args));
    }

    /**
     * Log.e writes the throwable's stack trace along with the message.
     */
    public static void logError(String tag, String message, Throwable th) {
	Log.e(tagFor(tag), message, th);
    }

    /**
     * Scans attributes in order and returns the first whose name equals name exactly, with case
     * counted, or null if none matches. When the parser is not on a start tag, getAttributeCount
     * returns -1, so the loop is skipped and null comes back.
     */
    public static String findAttributeValue(XmlPullParser xmlPullParser, String name) {
	int attributeCount = xmlPullParser.getAttributeCount();
	for (int i = 0; i < attributeCount; i++) {
		if (xmlPullParser.getAttributeName(i).equals(name)) {
			return xmlPullParser.getAttributeValue(i);
		}
	}
	return null;
    }

    /**
     * Throws an IllegalStateException with no message when expression is false.
     */
    public static void checkState(boolean expression) {
	if (!expression) {
		throw new IllegalStateException();
	}
    }

    /**
     * Passes the fixed prefix and the caller's tag to StringHelpers.concatPair, so the four
     * logging helpers in this class share one tag family.
     */
    public static String tagFor(String tag) {
	return StringHelpers.concatPair("TransportRuntime.", tag);
    }

    public static void logInfo(String tag, String message) {
	Log.i(tagFor(tag), message);
    }

    /**
     * Walks up from view through its parents and returns true on reaching viewGroup. A view counts
     * as its own descendant, because it is compared before its first parent is read.
     */
    public static boolean isDescendantOf(ViewGroup viewGroup, View view) {
	View current = view;
	while (current != null) {
		if (current == viewGroup) {
			return true;
		}
		ViewParent parent = current.getParent();
		// The walk ends at a parent that is not a View, such as null above a detached view, and
		// the answer is then false.
		if (!(parent instanceof View)) {
			return false;
		}
		current = (View) parent;
	}
	// Reached only when view is null at the start.
	return false;
    }

    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
	// The name is read only when the event matches.
	return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(name);
    }

    /**
     * getEventType reports the current event without advancing the parser, so these checks can be
     * repeated freely.
     */
    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
	return xmlPullParser.getEventType() == XmlPullParser.START_TAG;
    }

    /**
     * The name is read only after the event is confirmed as a start tag, and equals compares
     * case-sensitively.
     */
    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
	return isStartTag(xmlPullParser) && xmlPullParser.getName().equals(name);
    }

    /**
     * Uses the same StringHelpers.concatPair helper as tagFor, but here the caller chooses both
     * parts.
     */
    public static String joinStrings(String first, String second) {
	return StringHelpers.concatPair(first, second);
    }

    public static StringBuilder newStringBuilder(String text) {
	return StringBuilderFactory.create(text);
    }

    /**
     * Bounds value to the range from min to max. Value 12 with min 0 and max 10 gives 10, and -3
     * gives 0. min is tested first, so if min > max a value below min returns min: value 7 with
     * min 10 and max 5 gives 10.
     */
    public static int clamp(int value, int min, int max) {
	if (value < min) {
		return min;
	}
	if (value > max) {
		return max;
	}
	return value;
    }
    }
