package biz.bellano.mobile.daydeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest
{
	@Test
	public void readAssetGivesTheAssetsRangeOrNull()
	{
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		assertEquals(336, crypt.readAsset("app.js").length());
		assertEquals(2128, crypt.readAsset("layout/webW.js").length());
		assertNull(crypt.readAsset("nope"));
	}
}
