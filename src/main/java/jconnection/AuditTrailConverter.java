package jconnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import veldaren.Extractor;

import jutils.ByteSearch;
import jutils.FileUtils;
import jutils.GlobalFlags;
import jutils.Log;

/**
 * Converts an XML audit trail block by block with one Transformer and stitches the results into a
 * single output file with one footer.
 */
public class AuditTrailConverter {
	/** Size of the source buffer; one entry of the audit trail must fit into it */
	private static final int entryBufferSize = 500000; //bytes
	
	/** Size of chunks for copying part of data */
	private static final int chunkSize = 16000;
	
	/** XML header prepended to each block before transformation */
	private static final byte[] headerBytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AuditTrail>\n").getBytes();
	
	/** Closing tag appended to each block before transformation */
	private static final byte[] footerBytes = "\n</AuditTrail>\n".getBytes();
	
	/** Start tag for the each entry in the audit trail */
	private static final byte[] entryStartTag = "<Entry".getBytes();
	
	/** End tag for the each entry in the audit trail */
	private static final byte[] entryEndTag = "</Entry>".getBytes();
	
	/** End tag for the body XML file */
	private static final byte[] bodyEndTag = "</body>".getBytes();
	
	/** Start tag for the table (used for non-summary audit types) */
	private static final byte[] tableStartTag = "<table".getBytes();
	
	/** End tag for the table (needed for summary audit type) */
	private static final byte[] tableEndTag = "</table>".getBytes();
	
	/** End tag for the row (needed for summary audit type) */
	private static final byte[] rowEndTag = "</tr>".getBytes();
	
	
	private final Transformer transformer;
	private final AuditType type;
	private final ProgressListener progress;
	
	
	public AuditTrailConverter(Transformer transformer, AuditType type, 
			ProgressListener progress) {
		this.transformer = transformer;
		this.type = type;
		this.progress = progress;
	}
	
	
	/**
	 * Optimized conversion algorithm for large audit trail files.
	 * The algorithm works as follows:
	 * - read the input file into a buffer of {@code entryBufferSize} bytes until
	 *   the buffer is full or the end of the file is reached;
	 * - take everything from the first {@code entryStartTag} to the last {@code entryEndTag},
	 *   add header and footer tags and transform such chunk using provided {@code Transformer};
	 * - for the first transformed chunk remember the footer and write the result to the output file;
	 * - for the second and other chunks: skip the leading part and the footer of the output,
	 *   write the rest of the content to the file and append the footer again;
	 * - move the rest of read data to the beginning of the buffer and read more data.
	 *   
	 * Summary audit type has special rules, instead of {@code bodyEndTag} look for {@code tableEndTag}
	 * and instead of {@code tableStartTag} look for the first {@code rowEndTag}.
	 *  
	 * @param fileSrcName source (input) file 
	 * @param fileDestName destination (result) file
	 * @param extractor not used by this conversion
	 */
	public void convert(String fileSrcName, String fileDestName,
			Extractor extractor) 
	throws Exception {		
		boolean flag = ConnectionHub.flag;
		
		FileInputStream fis = null;
		RandomAccessFile os = null;
		Closeable reader = null;
		ByteArrayOutputStream baos = null;
		
		try {
			// A cancel raised before the first read skips the loop, so no block is converted.
			boolean isCancel = progress.isCancelled();
			
			// Open input file
			fis = new FileInputStream(fileSrcName);
			File sourceFile = new File(fileSrcName);
			final long filesize = sourceFile.length();
			
			// open XML doc
			os = new RandomAccessFile(fileDestName, "rw");
			// RandomAccessFile in "rw" mode keeps old content, so the destination is truncated
			// before writing.
			os.setLength(0);
			
			// Write the XML title header to the temporary destination buffer
			byte[] destBuffer = new byte[entryBufferSize + 100];
			System.arraycopy(headerBytes, 0, destBuffer, 0, headerBytes.length);
			
			// BAOS can expand by itself if needed
			baos = new ByteArrayOutputStream(entryBufferSize);
			
			// footer will be found in the first transformed chunk, we remember it
			// and add to the output first, and then remove from chunks 2-end.
			byte[] footer = new byte[0];
			// Bytes left after the last complete entry go through this array, so it is as
			// large as the source buffer.
			byte[] chunkTail = new byte[entryBufferSize];
			byte[] srcBuffer = new byte[entryBufferSize];
			
			// Read the start of the file
			int fileReadPosition = 0; 
			int totalReadBytes = 0;
			int bytesRead;
			long timeSpentInConversion = 0;
			int chunks = 0;
			int startPos;
			int endTagPos;
			int copyLength;
			int restLength;
			boolean isWork = true;
			
			// Read while there's data in the input file
			while (isWork && !flag && !flag && !isCancel) {
				// Three steps:
				// 1. fill srcBuffer[] until it is full or EOF is reached (use fileReadPosition)
				// 2. search for entryEndTag backwards from fileReadPosition
				// 3. transform this block, save the result to os
				
				while ((bytesRead = fis.read(srcBuffer, fileReadPosition, srcBuffer.length - fileReadPosition)) >= 0) {
					fileReadPosition += bytesRead;
					totalReadBytes += bytesRead;
					
					// Stop reading when the buffer is full
					if (fileReadPosition >= srcBuffer.length) {
						break;
					}
				}
				
				// Continue only while EOF has not been reached
				isWork = bytesRead >= 0;
				startPos = ByteSearch.indexOf(srcBuffer, entryStartTag, 0);
				
				// Do stuff if there's entryStartTag inside the srcBuffer
				if (!flag && startPos >= 0 && startPos + entryStartTag.length <= fileReadPosition) {
					// Now find the position of the endEntryTag
					endTagPos = ByteSearch.lastIndexOf(srcBuffer, entryEndTag, fileReadPosition);
					if ( !flag ){					
						if (endTagPos < 0) {
							throw new IOException("Audit file conversion failed, endEntryTag not found: " +
								"readPos=" + fileReadPosition + " entryPos=" + startPos);
						}
					
						// The length includes the end tag. For example, startPos 10 and endTagPos
						// 990 give 990 - 10 + 8 = 988 bytes.
						copyLength = endTagPos - startPos + entryEndTag.length; 
					}else{
						copyLength = endTagPos; 
					}
				
					// -- create XML and transform it
					
					// Copy the XML to transform it (result goes to baos)
					System.arraycopy(srcBuffer, startPos, destBuffer, headerBytes.length, copyLength);
					
					// Append the closing tag after the copied entries
					System.arraycopy(footerBytes, 0, destBuffer, headerBytes.length + copyLength, footerBytes.length);
					
					// -- Now all entries are added to destBuffer
					int transformLength = headerBytes.length + copyLength + footerBytes.length;

					// convert collected XML entries to the destination format
					
					// reset the destination buffer
					baos.reset();
					// Transform the source XML
					StreamSource src = new StreamSource(new ByteArrayInputStream(destBuffer, 0, transformLength));
					StreamResult res = new StreamResult(baos);

					long convStartTime = System.currentTimeMillis();
					transformer.transform(src, res);

					timeSpentInConversion += System.currentTimeMillis() - convStartTime;
					
					byte[] tmpBuf = baos.toByteArray();
					
					int outstart;
					int outlen;
					
					// -- process the transformed XML
					
					// first chunk of result has a special handling
					if (chunks == 0) {
						// let's detect where footer starts
							outlen = ByteSearch.lastIndexOf(tmpBuf, 
									(this.type == AuditType.SUMMARY) ? tableEndTag : bodyEndTag,
									tmpBuf.length);
						if (!flag){
							if (outlen < 0) {
								throw new IOException(
									"Unexpected conversion - no </body> or </table> found in output");
							}
				
							// This converts the tag position into the footer length. For example,
							// a 5000-byte output with the tag at 4980 gives a 20-byte footer.
							outlen = tmpBuf.length - outlen;
						}
						footer = new byte[outlen];
						System.arraycopy(tmpBuf, tmpBuf.length - outlen, footer, 0, footer.length);
					
						os.write(tmpBuf);						
						
						// now remove footer from the current output
						os.seek(os.length() - footer.length);
					} else {
						// detect relevant data - skip everything till the <table> start tag,
						// summary audit trail reports skip everything till the end of the first row
						if (this.type == AuditType.SUMMARY) {
								outstart = ByteSearch.find(tmpBuf, rowEndTag);
								if ( !flag ){
									if (outstart < 0) {
										throw new IOException("Unexpected conversion - no </tr> found in summary output");
									}

									// SUMMARY output skips past the first </tr> so each block's
									// leading row is not repeated.
									outstart += rowEndTag.length;
								}
						} else {
								outstart = ByteSearch.find(tmpBuf, tableStartTag);
							if ( !flag ){
								if (outstart < 0) {
									throw new IOException("Unexpected conversion - no <table> found in summary output");
								}
							}
						}
						
						// now find the end of data
						outlen = ByteSearch.lastIndexOf(tmpBuf, 
								(this.type == AuditType.SUMMARY) ? tableEndTag : bodyEndTag,
								tmpBuf.length) ;
						if (!flag){
							if (outlen < 0) {
								throw new IOException(
									"Unexpected conversion - no </body> or </table> found in output");
							}
					 
							// and finally write relevant data to the destination file
							os.write(tmpBuf, outstart, outlen - outstart);
							
							// make sure we have footer included
							os.write(footer);
					
						}
						// Return the pointer back (just before footer) to
						// allow adding data again
						os.seek(os.length() - footer.length);
					}
					
					++chunks;
					
					// jump right after last entry 
					startPos = endTagPos + entryEndTag.length;
					
					// move the rest of the read data to the beginning of the buffer
					if (startPos == fileReadPosition) {
						// rewind to the beginning
						fileReadPosition = 0;
					} else {
						// The incomplete trailing entry moves to the buffer start, and reading
						// resumes after it.
						restLength = fileReadPosition - startPos;
						System.arraycopy(srcBuffer, startPos, chunkTail, 0, restLength);
						System.arraycopy(chunkTail, 0, srcBuffer, 0, restLength);
						fileReadPosition = restLength;
					}
					
				} else {
					// With no entry start tag in the buffer, conversion ends.
					isWork = false;
				}
				
	            isCancel = progress.isCancelled();
	            if (!isCancel) {
	            	// Progress is the read byte count as a percentage of the file size.
	            	progress.reportProgress(100.0*totalReadBytes/filesize);
	            }
			}
			
			if (isCancel) {
				Log.info("Optimized audit conversion cancelled by user after " + timeSpentInConversion + " msec");
			}
			if (!isCancel || flag) {
				Log.info("Optimized audit conversion done in " + timeSpentInConversion + " msec");
			}
		} finally {
			FileUtils.closeQuietly(fis);
			FileUtils.closeQuietly(os);
			FileUtils.closeQuietly(reader);
			FileUtils.closeQuietly(baos);
		}

        if ( GlobalFlags.enabled ){
            ConnectionHub.flag = flag;
        }
	}// convert
}
