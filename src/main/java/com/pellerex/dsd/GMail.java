/*
 * Sends one email over authenticated SMTP with STARTTLS, carrying a text body and one file
 * attachment from the DSD/OrderTicket folder of external storage. The six-argument constructor
 * stores the sender, credentials, recipients, subject, body and file name and sets the SMTP
 * properties. createEmailMessage then builds the session, the message and the attachment and sends
 * it. It needs that constructor first, since the no-argument one leaves the properties null.
 */
package com.pellerex.dsd;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class GMail{

	final String emailPort = "587";// gmail's smtp port
	final String smtpAuth = "true";
	final String starttls = "true";
	final String emailHost = "smtp.gmail.com";
	
	String fromEmail;
	String fromPassword;
	List<String> toEmailList;
	String emailSubject;
	String emailBody;
	String emailFileName;
	
	Properties emailProperties;
	Session mailSession;
 
	public GMail() {

	}
 
	public GMail(String fromEmail, String fromPassword,
			List<String> toEmailList, String emailSubject, String emailBody,String emailFileName) {
		this.fromEmail = fromEmail;
		this.fromPassword = fromPassword;
		this.toEmailList = toEmailList;
		this.emailSubject = emailSubject;
		this.emailBody = emailBody;
		this.emailFileName=emailFileName;
 
		// System.getProperties returns the process-wide properties object, so these entries are
		// set for the whole JVM, not only for this mail session.
		emailProperties = System.getProperties();
		emailProperties.put("mail.smtp.port", emailPort);
		emailProperties.put("mail.smtp.auth", smtpAuth);
		emailProperties.put("mail.smtp.host", emailHost);
		emailProperties.put("mail.smtp.starttls.enable", starttls);
		Log.i("GMail", "Mail server properties set.");
	}
 
	public void createEmailMessage() throws AddressException,MessagingException, UnsupportedEncodingException {
		
		
		  // A new session is built on each call, and the authenticator hands over the stored
		  // sender and password when the server asks for them.
		  Session session = Session.getInstance(emailProperties,
		    new Authenticator() {
		      @Override
		      protected PasswordAuthentication getPasswordAuthentication() {
		    	  return new PasswordAuthentication(fromEmail, fromPassword);
		      }
		    });
		  
			  Message message = new MimeMessage(session);
			  message.setFrom(new InternetAddress(fromEmail, fromEmail));
			  
			  // InternetAddress.parse accepts a comma-separated list, so one entry may add several
			  // recipients.
			  for (String toEmail : toEmailList) {
				  message.addRecipients(Message.RecipientType.TO,InternetAddress.parse(toEmail));
			  }
			  
			  message.setSubject(emailSubject);
			  // setContent below replaces this text, so the body reaches recipients through the
			  // first multipart part.
			  message.setText(emailBody);
			  
	         // Create a multipar message
	         MimeBodyPart messageBodyPart = new MimeBodyPart();
	         Multipart multipart = new MimeMultipart();
	         messageBodyPart.setText(emailBody);
	         multipart.addBodyPart(messageBodyPart);

	         // Part two is attachment
	         messageBodyPart = new MimeBodyPart();
	         
	         File root = Environment.getExternalStorageDirectory();
			 
		     String filename = emailFileName;
		     // A file name "a.pdf" resolves to <external storage>/DSD/OrderTicket/a.pdf.
		     File filepath=new File(root + "/DSD/OrderTicket/",filename); 
		     
	         DataSource source = new FileDataSource(filepath);	         
	         messageBodyPart.setDataHandler(new DataHandler(source));        	         
	         messageBodyPart.setFileName(filename);
	         multipart.addBodyPart(messageBodyPart);

	         // Send the complete message parts
	         message.setContent(multipart);
	         
	         // Transport.send connects and sends synchronously and throws MessagingException on
	         // failure, so Android callers have to run it off the main thread.
	         Transport.send(message);
		 }
	

}
