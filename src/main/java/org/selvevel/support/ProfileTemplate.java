/*
 * Fills a text template with values read from a properties file. The constructor records the file
 * path and the template, and fillTemplate loads the file, swaps each known bracketed placeholder
 * for the matching property value and returns the result. Placeholders come in four groups, long
 * and short forms under an R_ prefix and under an E_ prefix, and all four draw on the same
 * property keys, so [R_CITY], [R_CI], [E_CITY] and [E_CI] all receive City. Both fields are
 * static, so every instance shares one path and one template, and fillTemplate writes its result
 * back into that shared template.
 */
package org.selvevel.support;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ProfileTemplate
{

	private static String empty = "";

	/**
	 * Because this field is static, each constructor call replaces the path that every existing
	 * instance will read.
	 */
	private static String profilePath;

	/**
	 * Static like the path, and replaced by fillTemplate with the filled text, so a second call
	 * starts from text whose filled placeholders are already gone.
	 */
	private static String template;

	/**
	 * Only stores the two arguments, and nothing is read until fillTemplate runs, so a wrong path
	 * shows up only then.
	 */
	public ProfileTemplate(String profilePath, String template)
	{
		this.profilePath = profilePath;
		this.template = template;
	}

	/**
	 * Returns the template with every placeholder whose property is present replaced by that
	 * property's value, while placeholders whose property is absent stay as they are. With
	 * LastName=Example in the file, the demo template Hello [E_LASTNAME] comes back as Hello
	 * Example.
	 */
	public String fillTemplate()
	{
		// Starts empty, so if loading fails below, every lookup returns null and the template
		// passes through unchanged.
		Properties props = new Properties();

		FileInputStream in = null;
		try
		{
			in = new FileInputStream(this.profilePath);
			// Property keys are matched exactly, so OrganizationName and organizationname are
			// different keys.
			props.load(in);
		} catch (FileNotFoundException e)
		{
			// A missing file is only printed, not thrown, and the method goes on with the empty
			// properties.
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			// The stream stays null when the FileInputStream constructor fails, which is why the
			// close is guarded.
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					// A failure to close is only printed, and the properties already loaded are
					// still used.
					e.printStackTrace();
				}
			}
		}

		// Each step checks for null first because String.replace throws NullPointerException on a
		// null replacement. A key that is present with an empty value still replaces the
		// placeholder, with empty text.
		if (props.getProperty("OrganizationName") != null)
		{
			// String.replace swaps every occurrence, not just the first, and returns a new string,
			// so the result must be assigned back.
			template = template.replace("[R_ORGANIZATIONNAME]", props
			    .getProperty("OrganizationName"));
		}
		if (props.getProperty("FirstName") != null)
		{
			template = template.replace("[R_FIRSTNAME]", props
			    .getProperty("FirstName"));
		}
		if (props.getProperty("LastName") != null)
		{
			template = template.replace("[R_LASTNAME]", props
			    .getProperty("LastName"));
		}
		if (props.getProperty("Address1") != null)
		{
			template = template.replace("[R_ADDRESS1]", props
			    .getProperty("Address1"));
		}
		if (props.getProperty("Address2") != null)
		{
			template = template.replace("[R_ADDRESS2]", props
			    .getProperty("Address2"));
		}
		if (props.getProperty("Address3") != null)
		{
			template = template.replace("[R_ADDRESS3]", props
			    .getProperty("Address3"));
		}
		if (props.getProperty("ZipCode") != null)
		{
			template = template.replace("[R_ZIPCODE]", props.getProperty("ZipCode"));
		}
		if (props.getProperty("City") != null)
		{
			template = template.replace("[R_CITY]", props.getProperty("City"));
		}
		if (props.getProperty("State") != null)
		{
			template = template.replace("[R_STATE]", props.getProperty("State"));
		}
		if (props.getProperty("Country") != null)
		{
			template = template.replace("[R_COUNTRY]", props.getProperty("Country"));
		}
		if (props.getProperty("Phone") != null)
		{
			template = template.replace("[R_PHONE]", props.getProperty("Phone"));
		}
		if (props.getProperty("Fax") != null)
		{
			template = template.replace("[R_FAX]", props.getProperty("Fax"));
		}
		if (props.getProperty("Email") != null)
		{
			template = template.replace("[R_EMAIL]", props.getProperty("Email"));
		}
		if (props.getProperty("Internet") != null)
		{
			template = template.replace("[R_INTERNET]", props.getProperty("Internet"));
		}
		// The closing bracket keeps [R_INFO1] from matching inside [R_INFO10], so the order of
		// these steps does not decide which Info value lands where.
		if (props.getProperty("Info1") != null)
		{
			template = template.replace("[R_INFO1]", props.getProperty("Info1"));
		}
		if (props.getProperty("Info2") != null)
		{
			template = template.replace("[R_INFO2]", props.getProperty("Info2"));
		}
		if (props.getProperty("Info3") != null)
		{
			template = template.replace("[R_INFO3]", props.getProperty("Info3"));
		}
		if (props.getProperty("Info4") != null)
		{
			template = template.replace("[R_INFO4]", props.getProperty("Info4"));
		}
		if (props.getProperty("Info5") != null)
		{
			template = template.replace("[R_INFO5]", props.getProperty("Info5"));
		}
		if (props.getProperty("Info6") != null)
		{
			template = template.replace("[R_INFO6]", props.getProperty("Info6"));
		}
		if (props.getProperty("Info7") != null)
		{
			template = template.replace("[R_INFO7]", props.getProperty("Info7"));
		}
		if (props.getProperty("Info8") != null)
		{
			template = template.replace("[R_INFO8]", props.getProperty("Info8"));
		}
		if (props.getProperty("Info9") != null)
		{
			template = template.replace("[R_INFO9]", props.getProperty("Info9"));
		}
		if (props.getProperty("Info10") != null)
		{
			template = template.replace("[R_INFO10]", props.getProperty("Info10"));
		}
		



		// The short R_ forms run after the long ones and reuse the same keys. Because values are
		// already inserted by then, a value that itself contains text such as [R_LN] is filled in
		// again here.
		if (props.getProperty("OrganizationName") != null)
		{
			template = template.replace("[R_ON]", props
			    .getProperty("OrganizationName"));
		}
		if (props.getProperty("FirstName") != null)
		{
			template = template.replace("[R_FN]", props
			    .getProperty("FirstName"));
		}
		if (props.getProperty("LastName") != null)
		{
			template = template.replace("[R_LN]", props
			    .getProperty("LastName"));
		}
		if (props.getProperty("Address1") != null)
		{
			template = template.replace("[R_A1]", props
			    .getProperty("Address1"));
		}
		if (props.getProperty("Address2") != null)
		{
			template = template.replace("[R_A2]", props
			    .getProperty("Address2"));
		}
		if (props.getProperty("Address3") != null)
		{
			template = template.replace("[R_A3]", props
			    .getProperty("Address3"));
		}
		if (props.getProperty("ZipCode") != null)
		{
			template = template.replace("[R_ZC]", props.getProperty("ZipCode"));
		}
		if (props.getProperty("City") != null)
		{
			template = template.replace("[R_CI]", props.getProperty("City"));
		}
		if (props.getProperty("State") != null)
		{
			template = template.replace("[R_ST]", props.getProperty("State"));
		}
		if (props.getProperty("Country") != null)
		{
			template = template.replace("[R_CO]", props.getProperty("Country"));
		}
		if (props.getProperty("Phone") != null)
		{
			template = template.replace("[R_PO]", props.getProperty("Phone"));
		}
		if (props.getProperty("Fax") != null)
		{
			template = template.replace("[R_FA]", props.getProperty("Fax"));
		}
		if (props.getProperty("Email") != null)
		{
			template = template.replace("[R_EM]", props.getProperty("Email"));
		}
		if (props.getProperty("Internet") != null)
		{
			template = template.replace("[R_IN]", props.getProperty("Internet"));
		}
		if (props.getProperty("Info1") != null)
		{
			template = template.replace("[R_I1]", props.getProperty("Info1"));
		}
		if (props.getProperty("Info2") != null)
		{
			template = template.replace("[R_I2]", props.getProperty("Info2"));
		}
		if (props.getProperty("Info3") != null)
		{
			template = template.replace("[R_I3]", props.getProperty("Info3"));
		}
		if (props.getProperty("Info4") != null)
		{
			template = template.replace("[R_I4]", props.getProperty("Info4"));
		}
		if (props.getProperty("Info5") != null)
		{
			template = template.replace("[R_I5]", props.getProperty("Info5"));
		}
		if (props.getProperty("Info6") != null)
		{
			template = template.replace("[R_I6]", props.getProperty("Info6"));
		}
		if (props.getProperty("Info7") != null)
		{
			template = template.replace("[R_I7]", props.getProperty("Info7"));
		}
		if (props.getProperty("Info8") != null)
		{
			template = template.replace("[R_I8]", props.getProperty("Info8"));
		}
		if (props.getProperty("Info9") != null)
		{
			template = template.replace("[R_I9]", props.getProperty("Info9"));
		}
		if (props.getProperty("Info10") != null)
		{
			template = template.replace("[R_I10]", props.getProperty("Info10"));
		}		
		
		
		
		
		// The E_ groups repeat the R_ groups with the same property keys, so a template may use
		// either prefix and gets identical values.
		if (props.getProperty("OrganizationName") != null)
		{
			template = template.replace("[E_ORGANIZATIONNAME]", props
			    .getProperty("OrganizationName"));
		}
		if (props.getProperty("FirstName") != null)
		{
			template = template.replace("[E_FIRSTNAME]", props
			    .getProperty("FirstName"));
		}
		if (props.getProperty("LastName") != null)
		{
			template = template.replace("[E_LASTNAME]", props
			    .getProperty("LastName"));
		}
		if (props.getProperty("Address1") != null)
		{
			template = template.replace("[E_ADDRESS1]", props
			    .getProperty("Address1"));
		}
		if (props.getProperty("Address2") != null)
		{
			template = template.replace("[E_ADDRESS2]", props
			    .getProperty("Address2"));
		}
		if (props.getProperty("Address3") != null)
		{
			template = template.replace("[E_ADDRESS3]", props
			    .getProperty("Address3"));
		}
		if (props.getProperty("ZipCode") != null)
		{
			template = template.replace("[E_ZIPCODE]", props.getProperty("ZipCode"));
		}
		if (props.getProperty("City") != null)
		{
			template = template.replace("[E_CITY]", props.getProperty("City"));
		}
		if (props.getProperty("State") != null)
		{
			template = template.replace("[E_STATE]", props.getProperty("State"));
		}
		if (props.getProperty("Country") != null)
		{
			template = template.replace("[E_COUNTRY]", props.getProperty("Country"));
		}
		if (props.getProperty("Phone") != null)
		{
			template = template.replace("[E_PHONE]", props.getProperty("Phone"));
		}
		if (props.getProperty("Fax") != null)
		{
			template = template.replace("[E_FAX]", props.getProperty("Fax"));
		}
		if (props.getProperty("Email") != null)
		{
			template = template.replace("[E_EMAIL]", props.getProperty("Email"));
		}
		if (props.getProperty("Internet") != null)
		{
			template = template.replace("[E_INTERNET]", props.getProperty("Internet"));
		}
		if (props.getProperty("Info1") != null)
		{
			template = template.replace("[E_INFO1]", props.getProperty("Info1"));
		}
		if (props.getProperty("Info2") != null)
		{
			template = template.replace("[E_INFO2]", props.getProperty("Info2"));
		}
		if (props.getProperty("Info3") != null)
		{
			template = template.replace("[E_INFO3]", props.getProperty("Info3"));
		}
		if (props.getProperty("Info4") != null)
		{
			template = template.replace("[E_INFO4]", props.getProperty("Info4"));
		}
		if (props.getProperty("Info5") != null)
		{
			template = template.replace("[E_INFO5]", props.getProperty("Info5"));
		}
		if (props.getProperty("Info6") != null)
		{
			template = template.replace("[E_INFO6]", props.getProperty("Info6"));
		}
		if (props.getProperty("Info7") != null)
		{
			template = template.replace("[E_INFO7]", props.getProperty("Info7"));
		}
		if (props.getProperty("Info8") != null)
		{
			template = template.replace("[E_INFO8]", props.getProperty("Info8"));
		}
		if (props.getProperty("Info9") != null)
		{
			template = template.replace("[E_INFO9]", props.getProperty("Info9"));
		}
		if (props.getProperty("Info10") != null)
		{
			template = template.replace("[E_INFO10]", props.getProperty("Info10"));
		}		
		
		// This is the last of the four groups, and Info1 to Info10 map to [E_I1] to [E_I10] just
		// as in the short R_ group.
		if (props.getProperty("OrganizationName") != null)
		{
			template = template.replace("[E_ON]", props
			    .getProperty("OrganizationName"));
		}
		if (props.getProperty("FirstName") != null)
		{
			template = template.replace("[E_FN]", props
			    .getProperty("FirstName"));
		}
		if (props.getProperty("LastName") != null)
		{
			template = template.replace("[E_LN]", props
			    .getProperty("LastName"));
		}
		if (props.getProperty("Address1") != null)
		{
			template = template.replace("[E_A1]", props
			    .getProperty("Address1"));
		}
		if (props.getProperty("Address2") != null)
		{
			template = template.replace("[E_A2]", props
			    .getProperty("Address2"));
		}
		if (props.getProperty("Address3") != null)
		{
			template = template.replace("[E_A3]", props
			    .getProperty("Address3"));
		}
		if (props.getProperty("ZipCode") != null)
		{
			template = template.replace("[E_ZC]", props.getProperty("ZipCode"));
		}
		if (props.getProperty("City") != null)
		{
			template = template.replace("[E_CI]", props.getProperty("City"));
		}
		if (props.getProperty("State") != null)
		{
			template = template.replace("[E_ST]", props.getProperty("State"));
		}
		if (props.getProperty("Country") != null)
		{
			template = template.replace("[E_CO]", props.getProperty("Country"));
		}
		if (props.getProperty("Phone") != null)
		{
			template = template.replace("[E_PO]", props.getProperty("Phone"));
		}
		if (props.getProperty("Fax") != null)
		{
			template = template.replace("[E_FA]", props.getProperty("Fax"));
		}
		if (props.getProperty("Email") != null)
		{
			template = template.replace("[E_EM]", props.getProperty("Email"));
		}
		if (props.getProperty("Internet") != null)
		{
			template = template.replace("[E_IN]", props.getProperty("Internet"));
		}
		if (props.getProperty("Info1") != null)
		{
			template = template.replace("[E_I1]", props.getProperty("Info1"));
		}
		if (props.getProperty("Info2") != null)
		{
			template = template.replace("[E_I2]", props.getProperty("Info2"));
		}
		if (props.getProperty("Info3") != null)
		{
			template = template.replace("[E_I3]", props.getProperty("Info3"));
		}
		if (props.getProperty("Info4") != null)
		{
			template = template.replace("[E_I4]", props.getProperty("Info4"));
		}
		if (props.getProperty("Info5") != null)
		{
			template = template.replace("[E_I5]", props.getProperty("Info5"));
		}
		if (props.getProperty("Info6") != null)
		{
			template = template.replace("[E_I6]", props.getProperty("Info6"));
		}
		if (props.getProperty("Info7") != null)
		{
			template = template.replace("[E_I7]", props.getProperty("Info7"));
		}
		if (props.getProperty("Info8") != null)
		{
			template = template.replace("[E_I8]", props.getProperty("Info8"));
		}
		if (props.getProperty("Info9") != null)
		{
			template = template.replace("[E_I9]", props.getProperty("Info9"));
		}
		if (props.getProperty("Info10") != null)
		{
			template = template.replace("[E_I10]", props.getProperty("Info10"));
		}		
		
		// UserID has only this one placeholder, with no R_ or E_ forms.
		if (props.getProperty("UserID") != null)
		{
			template = template.replace("[MY_EBAY_USER_ID]", props.getProperty("UserID"));
		}
		
		// The same string is also left in the static template field, so later calls on any
		// instance see the filled text.
		return template;

	}

	

	/**
	 * Runs one fill against a relative path, so the result depends on the working directory. If
	 * the file is missing, the template is printed unchanged with [E_LASTNAME] still in it.
	 */
	public static void demo(String[] args)
	{

		ProfileTemplate pt = new ProfileTemplate(
		    "./profile/sampleprofile/properties/ebay.properties", "Hello [E_LASTNAME]");
		System.out.println(pt.fillTemplate());

		

	}



}
