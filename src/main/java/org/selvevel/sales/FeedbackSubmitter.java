/*
 * Builds a feedback comment from profile templates and sends it with the eBay SDK's
 * LeaveFeedbackCall, all inside the constructor. The type name picks one of three comment types,
 * the text comes from two chained ProfileTemplate fills plus a TemplateFiller pass, and the item,
 * transaction and target user identify the sale. Failures while building or sending the call go to
 * ExceptionReporter rather than being thrown.
 */
package org.selvevel.sales;

import com.ebay.sdk.call.LeaveFeedbackCall;
import com.ebay.soap.eBLBaseComponents.CommentTypeCodeType;
import com.ebay.soap.eBLBaseComponents.FeedbackDetailType;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.selvevel.support.NamedValue;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.TemplateFiller;

public class FeedbackSubmitter {
	private ProfileFrame helper = new ProfileFrame();
	
	public FeedbackSubmitter(String feedbackTypeName, String transactionTemplateName, String itemId, String transactionId, String messageRecipient) {
		
		JComboBox feedbackTypeList = new JComboBox();

		Object[] typeFeedback = { new NamedValue("Positive",
				CommentTypeCodeType.POSITIVE), new NamedValue("Neutral",
				CommentTypeCodeType.NEUTRAL), new NamedValue("Negative",
				CommentTypeCodeType.NEGATIVE) };
		feedbackTypeList
				.setModel(new DefaultComboBoxModel(typeFeedback));

		// A DefaultComboBoxModel built from a non-empty array starts with its first entry
		// selected, so a name matching none of the three checks, including one in different case,
		// sends Positive; a null name throws here.
		if (feedbackTypeName.equals("Positive")) {
			feedbackTypeList.setSelectedIndex(0);
		}
		if (feedbackTypeName.equals("Neutral")) {
			feedbackTypeList.setSelectedIndex(1);
		}
		if (feedbackTypeName.equals("Negative")) {
			feedbackTypeList.setSelectedIndex(2);
		}

		NamedValue feedbackType = (NamedValue) feedbackTypeList
				.getSelectedItem();

		LeaveFeedbackCall feedbackCall = new LeaveFeedbackCall(
				EbayApiConfig.getApiContext());

		String registrationTemplate = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "registration.properties";
		ProfileTemplate fillRegTemplate = new ProfileTemplate(registrationTemplate, transactionTemplateName);
		// This fill's output is passed as the second argument of the next ProfileTemplate, so the
		// registration fill feeds the profile's ebay.properties fill.
		String values = fillRegTemplate.fillTemplate();
		

		// Active profile folder under the working directory, ending in a separator so file names
		// can be appended.
		String profileHome = System.getProperty("user.dir")
		+ System.getProperty("file.separator") + "profile"
		+ System.getProperty("file.separator")
		+ ProfileManager.getProfileName()
		+ System.getProperty("file.separator");

		String propertyFileName = profileHome + "properties" +
		System.getProperty("file.separator") +"ebay.properties";	

		ProfileTemplate stuffTemplate = new ProfileTemplate(propertyFileName, values);
		values = stuffTemplate.fillTemplate();
		
		String feedbackFieldValue = values;
		
		feedbackFieldValue = TemplateFiller.fillTemplate(feedbackFieldValue);
		
		System.out.println("Feedback: " + feedbackFieldValue);

		// Send feedback to eBay

		try {
			FeedbackDetailType feedbackDetail = new FeedbackDetailType();
			feedbackDetail.setItemID(itemId);
			feedbackDetail.setCommentText(feedbackFieldValue);
			feedbackDetail.setTransactionID(transactionId);
			feedbackDetail
			.setCommentType((CommentTypeCodeType) feedbackType.value);
			// The transaction ID always goes on the detail, but on the call only when non-empty.
			if (transactionId.length() > 0) {
				feedbackCall.setTransactionID(transactionId);
			}
			feedbackCall.setTargetUser(messageRecipient);
			feedbackCall.setFeedbackDetail(feedbackDetail);
			feedbackCall.leaveFeedback();

		} catch (Exception e) {
			new ExceptionReporter(e, "LF78A1");
		}
	}
}
