/*
 * Serves the app's script assets from one in-memory byte block instead of separate files. A static
 * table maps each asset path to an offset and length within that block. readAsset looks the path
 * up and hands that slice to a filtering method found by reflection, whose output becomes the
 * returned string. Both static fields are built once when the class loads, the byte block first
 * and then the table.
 */
package biz.bellano.mobile.daydeals;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so char positions in the buffer match the
	 * byte offsets the ranges use.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	private static final Map<String, Range> assets = initAssets();

	private static CharBuffer initAssetsBytes()
	{
		// The capacity matches the end of the last range: 21056 + 864 = 21952.
		CharBuffer assetsBytesCharBuffer = CharBuffer.allocate(21952);
		assetsBytesCharBuffer.append("");
		((Buffer) assetsBytesCharBuffer).rewind();
		return assetsBytesCharBuffer;
	}

	private static Map<String, Range> initAssets()
	{
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("", new Range(  0,  976));
		// Ranges sit end to end, so each offset is the previous offset plus its length, e.g. 976 +
		// 176 = 1152 for the next entry.
		assets.put("layout/navBarV.js", new Range(  976,  176));
		assets.put("layout/FacebookShareW.js", new Range( 1152,  192));
		assets.put("layout/nextTVR.js", new Range( 1344,  352));
		assets.put("layout/campaignV.js", new Range( 1696, 3296));
		assets.put("layout/shareW.js", new Range( 4992, 1232));
		assets.put("layout/activityW.js", new Range( 6224,  864));
		assets.put("layout/mainW.js", new Range( 7088,  416));
		assets.put("layout/selectW.js", new Range( 7504,  896));
		assets.put("layout/webW.js", new Range( 8400, 2128));
		assets.put("", new Range(10528,  224));
		assets.put("", new Range(10752, 1680));
		assets.put("layout/sortV.js", new Range(12432,  512));
		assets.put("layout/messageW.js", new Range(12944,  464));
		assets.put("layout/tabBarV.js", new Range(13408,  496));
		assets.put("layout/filterV.js", new Range(13904,  496));
		assets.put("sit/leftTime.js", new Range(14400,  304));
		assets.put("layout/campaignsV.js", new Range(14704,  176));
		assets.put("layout/topMenuV.js", new Range(14880,  592));
		assets.put("", new Range(15472, 5248));
		assets.put("app.js", new Range(20720,  336));
		assets.put("", new Range(21056,  864));
		return Collections.unmodifiableMap(assets);
	}

	// /////// AssetCryptImpl Methods /////////

	public AssetCryptImpl()
	{
	}

	// ///////// AssetCrypt Methods //////////////

	@Override
	public String readAsset(String path)
	{
		Range range = assets.get(path);
		// A path not in the table gives null. Bytes are turned into text with the platform's
		// default charset.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// ///////// Internal Helpers //////////////

	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		byte[] result;
		try {
			Class<?> cls = Class.forName("org.appcelerator.titanium.TiVerify");
			Method m = cls.getMethod("filterDataInRange", new Class[] { data.getClass(), Integer.TYPE, Integer.TYPE });
			// The target method is looked up as static, so the receiver passed to invoke is
			// ignored.
			result = (byte[])m.invoke(cls, new Object[] { data, offset, length });
		} catch (Exception e){
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			// Any failure, including the class not being present, is logged. readAsset then
			// returns an empty string, not null.
			result = new byte[0];
		}
		return result;
	};

	private static class Range
	{
		int offset;
		int length;

		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}

	}

}
