/*
 * Builds a multipart/form-data request body in memory, together with the matching request headers.
 * getHttpProperty supplies Keep-Alive and a Content-Type naming the fixed boundary, and encode
 * writes a body delimited by that same boundary, so the two must be sent together. encode writes
 * one part per UploadEntity whose content is a String (a plain form field) or a File (its bytes
 * under an octet-stream type), skipping null entries and null contents. It then closes the body
 * with the terminating boundary line.
 */
package com.renvozo.libmtsns.framwork.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * 辅助构建上传的实体数据，支持字符串类型和文件类型
 * 
 * <p>
 * 支持多个实体上传<br />
 * 文件上传
 */
public class UploadHelper {

	public static final String ENCODING_DEFAULT = "UTF-8";

	/**
	 * Must not occur inside any part's content, since a receiver splits the body on "--" followed
	 * by this value.
	 */
	private static final String TAG_BOUNDARY = "AxKhTmLbOuNdArY12aX";
	private static final String TAG_HYPHENS = "--";
	private static final String TAG_END = "\r\n";

	/**
	 * Chunk size for copying file content; the file is read in pieces, but the whole body still
	 * ends up in memory.
	 */
	private static final int LENGHT_BUFFER = 2048;

	public static HashMap<String, Object> getHttpProperty() {
		HashMap<String, Object> property = new HashMap<String, Object>();
		property.put("Connection", "Keep-Alive");
		property.put("Content-Type", "multipart/form-data;" + "boundary=" + TAG_BOUNDARY);
		return property;
	}

	/**
	 * Example, writing the boundary as B: encode(new UploadEntity("msg", "hi")) yields
	 * \r\n--B\r\nContent-Disposition: form-data; name="msg"\r\n\r\nhi\r\n--B--\r\n. Write errors
	 * are logged and rethrown, and the output stream is closed either way.
	 */
	public static byte[] encode(UploadEntity... items) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			// build header
			output.write(TAG_END.getBytes(ENCODING_DEFAULT));

			// build body
			if (items != null && items.length > 0) {
				for (UploadEntity item : items) {
					if (item == null) {
						continue;
					}
					Object content = item.getContent();
					if (content == null) {
						continue;
					}

					// build text section
					appendSeparator(output);

					if (content instanceof String) {
						output.write(("Content-Disposition: form-data; name=" + "\"" + item.getFormData() + "\"").getBytes(ENCODING_DEFAULT));
						// Two CRLFs: the first ends the disposition line, and the second is the
						// empty line separating part headers from content.
						appendTransition(output);

						output.write(((String) content).getBytes(ENCODING_DEFAULT));
						output.write(TAG_END.getBytes(ENCODING_DEFAULT));
					} else if (content instanceof File) {
						output.write(("Content-Disposition: form-data; name=" + "\"" + item.getFormData() + "\"" + ";"
								+ "filename=" + "\"" + item.getFileName() + "\"").getBytes(ENCODING_DEFAULT));
						output.write(TAG_END.getBytes(ENCODING_DEFAULT));
						output.write(("Content-Type: application/octet-stream").getBytes(ENCODING_DEFAULT));
						appendTransition(output);

						BufferedInputStream obfin = null;
						try {
							// A read failure is only logged; the part then holds whatever bytes
							// were copied and is still terminated normally.
							obfin = new BufferedInputStream(new FileInputStream((File) content));
							byte[] bytes = new byte[LENGHT_BUFFER];
							int len = 0;
							while ((len = obfin.read(bytes, 0, LENGHT_BUFFER)) != -1) {
								output.write(bytes, 0, len);
							}
						} catch (Exception e) {
							SNSLog.d(e.getMessage());
						} finally {
							if (obfin != null) {
								try {
									obfin.close();
								} catch (Exception ignore) {
									SNSLog.d(ignore.getMessage());
								}
							}
						}
						// This CRLF precedes the next delimiter and belongs to the boundary, not
						// to the file data.
						output.write(TAG_END.getBytes(ENCODING_DEFAULT));
					}
				}
			}

			// build end
			output.write(TAG_HYPHENS.getBytes(ENCODING_DEFAULT));
			// The final delimiter is --B--, whose trailing hyphens mark the end of the multipart
			// body.
			output.write(TAG_BOUNDARY.getBytes(ENCODING_DEFAULT));
			output.write(TAG_HYPHENS.getBytes(ENCODING_DEFAULT));
			output.write(TAG_END.getBytes(ENCODING_DEFAULT));

			output.flush();
			return output.toByteArray();
		} catch (Exception e) {
			SNSLog.d(e.getMessage());
			throw e;
		} finally {
			output.close();
		}
	}

	/**
	 * Opens a part with --B and a CRLF; encode calls it once per non-null content, before that
	 * part's headers.
	 */
	private static void appendSeparator(ByteArrayOutputStream output) throws Exception {
		output.write(TAG_HYPHENS.getBytes(ENCODING_DEFAULT));
		output.write(TAG_BOUNDARY.getBytes(ENCODING_DEFAULT));

		output.write(TAG_END.getBytes(ENCODING_DEFAULT));
	}

	private static void appendTransition(ByteArrayOutputStream output) throws Exception {
		output.write(TAG_END.getBytes(ENCODING_DEFAULT));
		output.write(TAG_END.getBytes(ENCODING_DEFAULT));
	}

	/**
	 * One form field: encode reads formData and content for every part, and fileName only for File
	 * content.
	 */
	public static class UploadEntity {
		private String formData;
		private String fileName;
		private Object content;// type:String or file
		private String encoding = ENCODING_DEFAULT;

		public UploadEntity(String formData, Object content) {
			super();
			this.formData = formData;
			this.content = content;
		}

		public UploadEntity(String formData, String fileName, Object content) {
			super();
			this.formData = formData;
			this.fileName = fileName;
			this.content = content;
		}

		public UploadEntity(String formData, String fileName, Object content, String encoding) {
			super();
			this.formData = formData;
			this.fileName = fileName;
			this.content = content;
			this.encoding = encoding;
		}

		public String getFormData() {
			return formData;
		}

		public void setFormData(String formData) {
			this.formData = formData;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public Object getContent() {
			return content;
		}

		public void setContent(Object content) {
			this.content = content;
		}

		public String getEncoding() {
			return encoding;
		}

		public void setEncoding(String encoding) {
			this.encoding = encoding;
		}

	}
}
