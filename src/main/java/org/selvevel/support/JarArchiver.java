package org.selvevel.support;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

/**
 * Sichert Verzeichnisse in ein Jar-Archiv und stellt sie daraus wieder her.
 * Der Fortschritt wird in einem Fortschrittsfenster angezeigt.
 */
public final class JarArchiver
{
	/**
	 * Static state shared by backup and restore, so only one of them may run at a time.
	 */
	private static ProgressWindow progress;

	private static int total;

	private static int written;

	private static ArrayList<String> labels;

	private static int processed;

	private static int fileCount;

	/**
	 * Erzeugt ein Zip-Archiv mit Jar-Extensions.
	 * 
	 * @param output Stream, in den das Archiv geschrieben wird.
	 * @param backupDirs Verzeichnisse, die rekursiv gespeichert werden sollen.
	 * @param fileFilter Filter für die Dateien, die gesichert werden sollen.
	 * @param topDirName Name des Root-Verzeichnis, für das der Jar-Baum
	 *          beginnen soll (führende Slashes werden entfernt).
	 * @param manifest evtl. Infos zum Manifest (z.B. exe für Jar).
	 * @param max <B><I>Ignoriert !</I></B>
	 * 
	 * @throws IOException wenn beim Schreiben Probleme auftreten.
	 * @throws FileNotFoundException wenn ein nicht existierender Backup-Path
	 *           übergeben wird.
	 * 
	 */
	public static void backup(OutputStream output, File[] backupDirs,
	    FileFilter fileFilter, String topDirName, Manifest manifest, int max)
	    throws IOException
	{
		written = 0;

		// total and written are only stored. The percentage uses fileCount from the counting pass
		// instead.
		total = max;		

		// Backup-Verzeichnisse müssen immer vorhanden sein
		for(int i = 0;i< backupDirs.length;i++)
		{
			// All directories are checked before the stream is wrapped, so a missing one fails
			// before any entry is written.
			if (!backupDirs[i].exists())
			{
				throw new FileNotFoundException(backupDirs[i].toString());
			}
		}

		// Output-Stream einrichten
		JarOutputStream zos;
		if (manifest == null)
		{
			zos = new JarOutputStream(output);
		} else
		{
			zos = new JarOutputStream(output, manifest);
		}

		// Slash-Handling für Top-Directory
		if (topDirName == null || topDirName.length() == 0 || topDirName.equals("/"))
		{
			topDirName = "";
		} else
		{
			// Example: "/data" becomes "data/", so a file a.txt in backup directory docs is stored
			// as data/docs/a.txt. Null, "" and "/" give no prefix.
			if (topDirName.charAt(0) == '/')
			{
				topDirName = topDirName.substring(1);
			}
			if (topDirName.charAt(topDirName.length() - 1) != '/')
			{
				topDirName += '/';
			}
		}

		ArchiveContext context = new ArchiveContext(zos, fileFilter);
		processed=0;
		fileCount=0;				
		
		// Zählen Anzahl Dateien
		labels = new ArrayList<String>();
		// Entry 0 is the running file counter, overwritten after each file. The counting pass adds
		// one label per file.
		labels.add(String.valueOf(0));
		for(int i = 0;i< backupDirs.length;i++)
		{
			countFiles(backupDirs[i], topDirName, context);
		}		
		
		// Counting runs first so that the window and the percentage know the total number of
		// files.
		progress = new ProgressWindow(Messages
	        .getMessage("JarUnjar.TitleBackupRestore"), labels, null, false);
						
		for(int i = 0;i< backupDirs.length;i++)
		{
			writeFiles(backupDirs[i], topDirName, context);
		}

		// Closing writes the archive's central directory and also closes the caller's output
		// stream.
		zos.close();
		progress.finish();

	}

	
	/**
	 * Zählt alle Datei-Einträge.
	 *  
	 */
	private static void countFiles(File file, String prefix,
	    ArchiveContext context)
	{
		if (file.isDirectory())
		{
			File subFiles[] = file.listFiles(context.filter);
			for (int i = 0; i < subFiles.length; i++)
			{
				countFiles(subFiles[i], prefix, context);
			}
		} else
			{
			  fileCount = fileCount + 1; 
			  labels.add(file.getName());
			}
		}

	private static void writeFiles(File file, String prefix,
	    ArchiveContext context) throws IOException
	{
		JarOutputStream zos = context.output;
		if (file.isDirectory())
		{
			
			prefix += file.getName() + '/';

			ZipEntry ze = new ZipEntry(prefix);
			// ze is the directory entry
			// set time and STORED method
			ze.setTime(file.lastModified());
			// STORED entries need size and CRC before putNextEntry. For an empty directory entry
			// both are 0.
			ze.setMethod(ZipEntry.STORED);
			ze.setSize(0);
			ze.setCrc(0);
			zos.putNextEntry(ze);
			zos.closeEntry();

			File subFiles[] = file.listFiles(context.filter);
			for (int i = 0; i < subFiles.length; i++)
			{
				writeFiles(subFiles[i], prefix, context);
			}
		} else if (file.isFile())
		{
				
			processed = processed + 1;
			
			byte data[] = context.buffer;
			ZipEntry ze = new ZipEntry(prefix + file.getName());
			// ze is the input file entry
			int fileSize = (int) file.length();
			
			// set time and size
			ze.setTime(file.lastModified());
			ze.setSize(fileSize);

			zos.putNextEntry(ze);
			FileInputStream in = new FileInputStream(file);
			try
			{

			int fileBytes = 0;
			int bufferSize = (int) ze.getSize() <= 0 ? data.length : (int) ze
			    .getSize();

			int bytesRead;
			for (bufferSize = data.length; (bytesRead = in.read(data, 0,
			    bufferSize)) != -1;)
			{
				fileBytes += bytesRead;
				zos.write(data, 0, bytesRead);
			} 

			}
			finally
			{
				in.close();
			}

			zos.closeEntry();
			
			written = written + 1;
			labels.set(0, String.valueOf(processed));			
			// Integer percentage; for example, 3 of 8 files gives 37.
			progress.updateTotalProgress(processed, processed * 100 / fileCount,
  	    Messages.getMessage("JarUnjar.BackupRunning"), labels);
		
		}
	}

	/**
	 * Kopiert Files in die übergebenen Verzeichnisse.
	 * 
	 * @param input Input-Stream auf die Zip-Datei.
	 * @param targetDir Zielverzeichnis.
	 * @param files Beschriftungen für das Fortschrittsfenster; Eintrag 0 wird
	 *          mit dem Zähler der entpackten Dateien überschrieben.
	 * @param max Anzahl der erwarteten Dateien für die Prozentanzeige.
	 * 
	 * @throws IOException wenn Probleme auftreten.
	 * 
	 */
	public static void restore(InputStream input, File targetDir,
	    ArrayList files, int max) throws IOException
	{
		if (!targetDir.exists())
		{
			targetDir.mkdirs();
		}

		if (!targetDir.isDirectory())
		{
			throw new IOException("Als Ziel muss ein Verzeichnisname angegeben werden.");
		}

		// JarInputStream reads a leading META-INF/MANIFEST.MF itself and does not return it from
		// getNextEntry. That is why the manifest is written separately after the loop.
		JarInputStream zip = new JarInputStream(input);
		
		byte buffer[] = new byte[1024];
		
		ZipEntry ze;
		ze = zip.getNextEntry();
		
		progress = new ProgressWindow(Messages
        .getMessage("JarUnjar.TitleRestore"), files, null, false);				
				
		// Einträge dürfen nicht aus dem Zielverzeichnis herausführen
		String targetPath = targetDir.getCanonicalPath() + File.separator;

		int i = 0;
		
		while (ze != null)
		{
			String fileName = ze.getName();

			if (fileName.charAt(fileName.length() - 1) == '/')
			{
				fileName = fileName.substring(0, fileName.length() - 1);
			}

			if (fileName.charAt(0) == '/')
			{
				fileName = fileName.substring(1);
			}

			if (File.separatorChar != '/')
			{
				fileName = fileName.replace('/', File.separatorChar);
			}

			File aFileName = new File(targetDir, fileName);
			// The trailing separator in targetPath keeps a sibling such as out2 from passing for
			// out. Entries like ../x are rejected, and so is one that resolves to the target
			// directory itself.
			if (!aFileName.getCanonicalPath().startsWith(targetPath))
			{
				throw new IOException("Ungültiger Archiveintrag: " + ze.getName());
			}
			if (ze.isDirectory())
			{
				aFileName.mkdirs();
				zip.closeEntry();
			} else
			{
				File aParentDir = aFileName.getParentFile();
				if (aParentDir != null && !aParentDir.exists())
				{
					aParentDir.mkdirs();
				}

				OutputStream out = new FileOutputStream(aFileName);
				try
				{

				int zipRead = 0;
				
				i = i + 1;
				// files must hold at least one element, and max must be positive once a file entry
				// is reached. Otherwise the integer division by zero throws.
				files.set(0,String.valueOf(i));
				progress.updateTotalProgress(i, i * 100 / max, Messages
            .getMessage("JarUnjar.RestoreRunning"), files);

				int dlCount = 0;
				int repCount = 0;
				
				for (int fileSize = (int) ze.getSize();
				          (zipRead = zip.read(buffer, 0, buffer.length)) != -1;)
				{

					dlCount += zipRead;

					// Prüfe, ob Wert 0 rauskommt
					repCount = (dlCount == 0 ? 1 : dlCount);

					out.write(buffer, 0, zipRead);
				}
				out.flush();
				}
				finally
				{
					out.close();
				}
				zip.closeEntry();

				// Set after closing, because writing the content would update the modification
				// time again.
				aFileName.setLastModified(ze.getTime());
			}

			ze = zip.getNextEntry();
		} // while
		
		// Neues Manifest mitschreiben
		Manifest readMani = zip.getManifest();
		if (readMani != null)
		{
			File newManifest = new File(targetDir, "META-INF/MANIFEST.MF");
			File parent = newManifest.getParentFile();

			if (!parent.exists())
			{
				parent.mkdirs();
			}

			OutputStream manfiOut = new FileOutputStream(newManifest);
			readMani.write(manfiOut);
			manfiOut.flush();
			manfiOut.close();
		}

		zip.close();

		progress.finish();

	}

	/**
	 * Hält den Kontext der Archivierung.
	 *  
	 */
	private static class ArchiveContext
	{
		public JarOutputStream output;

		public FileFilter filter;

		/**
		 * One 1024-byte buffer is reused for every file of a backup.
		 */
		public byte[] buffer;

		public ArchiveContext(JarOutputStream jar, FileFilter filter)
		{
			this.output = jar;
			this.filter = filter;
			buffer = new byte[1024];
		}
	}
}
