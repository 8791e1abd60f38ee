// Plays the Titanium runtime's part: reads each asset named on the command line through AssetCrypt.
import biz.bellano.mobile.daydeals.AssetCryptImpl;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class ReadAssets
{
	public static void main(String[] args)
	{
		// One instance serves every path in the loop.
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		for (String path : args)
		{
			String asset = crypt.readAsset(path);
			// A null result is reported as a missing asset; otherwise only the length is printed,
			// never the content.
			System.out.println(path + ": " + (asset == null ? "no such asset" : asset.length() + " characters"));
		}
	}
}
