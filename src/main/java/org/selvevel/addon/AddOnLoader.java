/*
 * Makes a PDF from an image through an add-on jar that is loaded at run time. loadAndCreatePdf
 * first has the support class of the same simple name check the jar. It then adds the jar's URL to
 * the thread's context class loader by calling URLClassLoader.addURL reflectively. Finally it
 * looks up org.selvevel.pdf.ImageToPDF and its createPDFFromImage method, which takes four
 * Strings, and invokes it. main runs one conversion with fixed arguments.
 */
package org.selvevel.addon;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JOptionPane;

import org.selvevel.support.Messages;

public class AddOnLoader{

  /**
   * Adds the PDF add-on jar to the context class loader and creates a PDF from an image through it.
   * Exits the application if the add-on cannot be used.
   */
  public static boolean loadAndCreatePdf(String pdf, String imageFileName, String width, String height){
    boolean pdfCreated = true;
    URL addOnPdfUrl = null;
    ClassLoader classLoader = null;
    String addOnName = "kil-pdfbox-app-1.6.0.jar";
    // The new instance is discarded; only the static addOnReady flag it leaves behind is read
    // next. When that flag is false, the method returns false without a dialog or an exit.
    new org.selvevel.support.AddOnLoader(addOnName);
    if(org.selvevel.support.AddOnLoader.addOnReady){
      try{
        // The jar must sit in the addons folder under the working directory; the path is built
        // with the platform's file separator.
        addOnPdfUrl = new File(System.getProperty("user.dir")+System.getProperty("file.separator") + "addons" + System.getProperty("file.separator") + addOnName).toURL();
        classLoader = Thread.currentThread().getContextClassLoader();
        // If the context loader is null or not a URLClassLoader, no URL is added and pdfCreated
        // stays true, so the lookup below decides the outcome. A null loader makes that lookup
        // throw, which is caught and leads to the exit branch.
        if(classLoader != null && classLoader instanceof URLClassLoader){
          URLClassLoader urlClassLoader = (URLClassLoader) classLoader;

          Method method = URLClassLoader.class
          .getDeclaredMethod("addURL", new Class[]{URL.class});
          // addURL is protected, so it has to be made accessible before invoke can call it.
          method.setAccessible(true);
          method.invoke(urlClassLoader, new Object[]{addOnPdfUrl});
          // Loading the class here turns a jar without org.selvevel.pdf.ImageToPDF into a
          // ClassNotFoundException and pdfCreated false.
          Class classForCheck = classLoader.loadClass("org.selvevel.pdf.ImageToPDF");
        }
      } catch(MalformedURLException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(ClassNotFoundException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(IllegalArgumentException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(IllegalAccessException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(InvocationTargetException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(SecurityException e){
        e.printStackTrace();
        pdfCreated = false;
      } catch(NoSuchMethodException e){
        e.printStackTrace();
        pdfCreated = false;
      }
      boolean addOnLoaded = false;
      if(pdfCreated){
        try{
          Class classForName = classLoader.loadClass("org.selvevel.pdf.ImageToPDF");
          Method methodCreate = classForName.getMethod("createPDFFromImage", new Class[]{new String().getClass(), new String().getClass(), new String().getClass(), new String().getClass()});
          // The flag is set before the invoke, so an exception from the add-on's method or from
          // the cast lands in the catch with the flag already true.
          addOnLoaded = true;
          String pdfCreationParameters[] = new String[]{pdf, imageFileName, width, height};
          Boolean bool = (Boolean) methodCreate.invoke(Class.forName("org.selvevel.pdf.ImageToPDF").newInstance(), (Object[]) pdfCreationParameters);
          // A null return from createPDFFromImage fails here with a NullPointerException, which
          // the catch turns into false.
          pdfCreated = bool.booleanValue();
        } catch(Exception e){
          e.printStackTrace();
          pdfCreated = false;
        }
      }
      // A failure to load the add-on class and its method ends the process with status 0; a
      // failed PDF creation returns false.
      if(!addOnLoaded){
        JOptionPane.showMessageDialog(null, Messages.getMessage("All4Bay.AddOnFileNotLoaded"), Messages.getMessage("All4Bay.AddOns"), JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      }
    } else{
      pdfCreated = false;
    }
    return pdfCreated;
  }

  public static void main(String[] args){
    // Sample run with fixed paths and size strings; the returned flag is ignored.
    String pdfFile = "E:\\Eigene Dateien\\Download\\Java\\test.pdf";
    String imageFile = "E:\\Eigene Dateien\\Download\\Java\\test.jpg";
    String width = "100";
    String hight = "75";
    AddOnLoader addOnLoader = new AddOnLoader();
    loadAndCreatePdf(pdfFile, imageFile, width, hight);
  }
}
