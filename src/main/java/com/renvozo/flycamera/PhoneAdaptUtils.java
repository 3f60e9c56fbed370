/*
 * Decides device-specific behaviour from exact Build.MODEL matches against small model tables.
 * supportHardwareEncoding needs API level 18 or higher and a model not on its exclusion list,
 * while shouldUpsideDown checks the front or back camera table selected by its argument.
 */
package com.renvozo.flycamera;

import android.os.Build;

public class PhoneAdaptUtils
{
	public static boolean supportHardwareEncoding()
	{
		if (Build.VERSION.SDK_INT < 18)
		{
			return false;
		}

		for (int i = 0; i < hardwareEncodingUnsupportedModels.length; ++i)
		{
			// contentEquals needs the whole model string to match exactly, including case.
			if (hardwareEncodingUnsupportedModels[i].contentEquals(Build.MODEL))
			{
				return false;
			}
		}

		return true;
	}

	public static boolean shouldUpsideDown(boolean fromFrontCamera)
	{
		boolean rtn = false;

		if (fromFrontCamera)
		{
			for (int i = 0; i < frontCameraUpsideDownModels.length; i++)
			{
				if (frontCameraUpsideDownModels[i].contentEquals(Build.MODEL))
				{
					rtn = true;
					break;
				}
			}
		}
		else
		{
			for (int i = 0; i < backCameraUpsideDownModels.length; i++)
			{
				if (backCameraUpsideDownModels[i].contentEquals(Build.MODEL))
				{
					rtn = true;
					break;
				}
			}
		}

		return rtn;
	}

	private static String[] hardwareEncodingUnsupportedModels = {"GT-N7100"};
	private static String[] frontCameraUpsideDownModels = {"U9180","Nexus 6P", "Nexus 6"};
	private static String[] backCameraUpsideDownModels = {"Nexus 5X" };
}
