/*
 * Holds constants for file transfer: the query parameter names used when uploading and
 * downloading, numeric media-type codes, breakpoint and transfer-mode flags, and preference key
 * names. Every class here has a private constructor and only static final fields, so nothing is
 * instantiated.
 */
package com.galnovex.sns.im.wallspace.entity.global;

public class FileTransferConstants {

	/**
	 * Breakpoint flags use 0 for off and 1 for on.
	 */
	public static final int BREAKPOINT_DISABLE = 0;

	public static final int BREAKPOINT_ENABLE = 1;

	/** 文件传输模式：压缩 */
	public static final int MODE_COMPRESSED = 0;

	/** 文件传输模式：原文件 */
	public static final int MODE_ORIGINAL = 1;

	private FileTransferConstants() {}

	/**
	 * These two strings are preference key names, not the server URL or port themselves.
	 */
	public static final String FILE_SERVER_URL_NAME =  "file_server_url";

	public static final String FILE_SERVER_PORT =  "file_server_port";

	/**
	 * Contains the {etpId} and {appId} placeholders, the same tokens WSSettings.replaceAppTag
	 * substitutes.
	 */
	public static final String DEFAULT_FILE_UPLOAD_SERVER = "http://203.0.113.10:9090/sysadmin/rest/resource/{etpId}/{appId}/upload";

	/**
	 * 文件上传所需参数
	 * 
	 */
	public static class UploadParameter {
		/**
		 * UploadParameter holds parameter names only; values such as FILE_CREATOR and UPLOADED are
		 * filled in by upload code like FileUploadTask.
		 */
		private UploadParameter() {}

		/** 原图参数名 */
		public static final String ORIGINAL = "original";

		/** 支持断点传输参数 */
		public static final String BREAKPOINT = "breakpoint";

		/** 文件持有者 */
		public static final String FILE_CREATOR = "creator";

		/** 文件存储参数名 */
		public static final String FILE_NAME = "name";

		/** 已上传大小的参数名 */
		public static final String UPLOADED = "uploaded";

		/** 文件总大小参数名 */
		public static final String FILE_SIZE = "size";

		/** 文件类型参数名 */
		public static final String FILE_TYPE = "mediaType";
		
		/** 文件接收者参数名*/
		public static final String FILE_RECEIVER = "receiver";

		/** 图片的宽 */
		public static final String WIDTH = "width";

		/** 图片的高 */
		public static final String HEIGHT = "height";

	}

	/**
	 * 多媒体文件类型
	 */
	public static class MediaType {

		/**
		 * Image files use code 1 and ordinary files code 2, so these values are not in declaration
		 * order.
		 */
		private MediaType() {}

		/** 普通文件 */
		public static final int ORDINARY_FILE = 2;

		/** 图片文件 */
		public static final int IMAGE_FILE = 1;

	}

	/**
	 * 文件下载所需参数键字段
	 */
	public static class DownloadParameter {

		/**
		 * 构造函数
		 */
		private DownloadParameter() {}

		/**
		 * 已上传文件ID
		 */
		public static final String ATTACHID = "attachId";

		/**
		 * 资源类型
		 */
		public static final String MEDIA_TYPE = "mediaType";

		/**
		 * 资源下载者
		 */
		public static final String DOWNLOADER = "downloader";

	}
}
