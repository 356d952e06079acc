/*
 * Maps a file name to the drawable id of its type icon. It tests the lowercased name against the
 * extension arrays in a fixed order and falls back to a generic icon. Resource ids are looked up
 * by name through ResourceUtil, using the app context held by YYIMChat.
 */
package com.galnovex.sns.im.uapmobile.util;

import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.Locale;

public class FileUtil {

	/**
	 * Extensions are matched as suffixes against a lowercased name, so entries here must stay
	 * lowercase and keep their leading dot.
	 */
	public static final String[] words = {".docx", ".doc", ".wps"};
	public static final String[] excels = {".xlsx", ".xls"};
	public static final String[] ppts = {".ppt", ".pptx"};
	public static final String[] pdfs = {".pdf"};
	public static final String[] txts = {".txt"};
	public static final String[] images = {".bmp", ".jpg", ".jpeg", ".png", ".gif"};
	public static final String[] medias = {".avi", ".rmvb", ".rm", ".asf", ".divx", ".mpg", ".mpeg", ".mpe", ".wmv", ".mp4", ".mkv", ".vob"};
	public static final String[] musics = {".wav", ".mp3", ".aif", ".rm", ".wmv", ".mpg4"};
	
	
	/**
	 * Checks run top to bottom and the first match wins. A null or empty name matches nothing and
	 * gets the generic icon.
	 */
	public static int getFileIcon(String fileName){
		if (checkExtendsOfFile(fileName, words)) {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_word_icon");
		} else if (checkExtendsOfFile(fileName, excels)) {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_excel");
		} else if (checkExtendsOfFile(fileName, ppts)) {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_ppt");
		} else if (checkExtendsOfFile(fileName, pdfs)) {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_pdf");
		} else if (checkExtendsOfFile(fileName, txts)) {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_txt_file");
		} else if(checkExtendsOfFile(fileName, images)) {
			return  ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_image_file");
		} else if(checkExtendsOfFile(fileName, musics)) {
			return  ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_music_file");
		} else if(checkExtendsOfFile(fileName, medias)) {
			return  ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_video_file");
		} else {
			return ResourceUtil.getDrawableId(YYIMChat.getInstance().getAppContext(),
					"yyim_local_file_other");
		}
	}

	public static boolean checkExtendsOfFile(String fileName, String[] fileExtends) {
		boolean result = false;
		if(!TextUtils.isEmpty(fileName)){
			// Lowercasing turns "Report.DOCX" into "report.docx", which ends with ".docx" and so
			// matches words.
			fileName = fileName.toLowerCase(Locale.getDefault());
			for(String fileExtend : fileExtends) {
				// Only the ending counts, so a name like "a.tar.pdf" matches pdfs.
				if (fileName.endsWith(fileExtend)) {
					return true;
				}
			}
		}
		// Reached with false when the name is empty or no extension matched.
		return result;
	}
}
