package org.selvevel.support;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This class creates some DecimalFormats for GUI and calculation purposes.
 */
public class NumberFormats
{

	/**
	 * This field is shared by all three getters and replaced on each call. If the cast fails, the
	 * previous format is returned, or null on the first call.
	 */
	private static DecimalFormat format;

	/**
	 * Returns a special double format for GUI purposes.
	 * 
	 * Output Format: (3 digit separator)(2 decimal places)
	 * 
	 * @return {@link DecimalFormat}
	 */
	public static DecimalFormat getNumberFormat()
	{
		try
		{
			format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
			// Example: 1234.5 formats as 1,234.50 in an English locale. The actual separators
			// follow the default locale.
			format.applyPattern("###,###,##0.00");

		} catch (ClassCastException cce)
		{
			new ErrorDialog(null, cce, "SDF25M1", 1);
		}
		return format;
	}
	
	/**
	 * Returns an integer format without grouping that pads with leading
	 * zeros to at least the given number of digits.
	 * 
	 * @param digits How many digits.
	 * @return {@link DecimalFormat}
	 */
	public static DecimalFormat getPrecisionFormat(int digits)
	{
		try
		{
			format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
			String mask = "";
			for(int i = 0; i < digits; i++)
			{
				mask = mask + "0";
			}			
			// Example: digits = 3 gives ########000, so 7 prints as 007, with no grouping.
			mask = "########" + mask; 
			format.applyPattern(mask);

		} catch (ClassCastException cce)
		{
			new ErrorDialog(null, cce, "SDF36M1", 1);
		}
		return format;
	}	

	/**
	 * Returns a special double format for GUI purposes.
	 * 
	 * Output Format: (3 digit separator)(2 decimal places)" EUR"
	 * 
	 * @return {@link DecimalFormat}
	 */
	public static DecimalFormat getEuroFormat()
	{
		try
		{
			format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
			format.applyPattern("###,###,##0.00 EUR");

		} catch (ClassCastException cce)
		{
			new ErrorDialog(null, cce, "SDF36M1", 1);
		}
		return format;
	}

}
