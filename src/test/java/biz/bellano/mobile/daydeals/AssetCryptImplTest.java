/*
 * Checks readAsset of AssetCryptImpl in two setups. With TiVerify reachable, two assets have known
 * lengths and an unknown name gives null. With TiVerify hidden by a class loader, the call logs an
 * error and returns an empty string.
 */
package biz.bellano.mobile.daydeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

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

	@Test
	public void readAssetLogsAndGivesEmptyWithoutTheFilter() throws Exception
	{
		URL classes = AssetCryptImpl.class.getProtectionDomain().getCodeSource().getLocation();
		// The parent is the system loader's parent, which bypasses the application class path, so
		// AssetCryptImpl and what it references are loaded again through this loader.
		ClassLoader withoutFilter = new URLClassLoader(new URL[] { classes }, ClassLoader.getSystemClassLoader().getParent())
		{
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException
			{
				if (name.equals("org.appcelerator.titanium.TiVerify"))
				{
					throw new ClassNotFoundException(name);
				}
				return super.findClass(name);
			}
		};
		// Reflection is needed because this class differs from the test's own AssetCryptImpl and
		// cannot be cast to its types.
		Object crypt = withoutFilter.loadClass(AssetCryptImpl.class.getName()).newInstance();
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// Autoflush makes what the stub Log.e prints visible in the buffer before the check.
		System.setErr(new PrintStream(logged, true));
		try
		{
			assertEquals("", crypt.getClass().getMethod("readAsset", String.class).invoke(crypt, "app.js"));
		}
		finally
		{
			// Restored in finally so that a failed assertion does not leave System.err redirected
			// for later tests.
			System.setErr(err);
		}
		assertTrue(logged.toString().contains("Unable to load asset data."));
	}
}
