package com.elraro.plugins.platform.player.picture;

/**
 * SkyPlayer define some types
 */
public class SkyPictureParams {
	
	/**
	 * SkyPlayer state.
	 * Note : Each state is exclusive
	 */
	public enum SkyPictureState {
		/** 空闲状态：尚未解析文件，本插件尚不"知道"播放内容 */
		STATE_IDLE,
		/** 出错状态：解析用户指定路径出错，未进入播放 */
		STATE_ERROR,
		
		/** 准备中状态：解析用户指定路径成功，插件正在后台切换进入播放 */
		STATE_PREPARING,
		/** 准备好状态：插件已经在后台切换准备好，准备调用画面控件的显示 */
		STATE_PREPARED,
		/** 播放状态：正常开机刷画面后已进入预览/全屏播放 */
		STATE_PLAYING,
		/** 展示下一张图片缓存开始：自动切换图片时进入缓存 */
		STATE_BUFFERING_START,
		/** 展示下一张图片缓存进度：自动切换图片时缓存进度 */
		STATE_BUFFERING_PROCESS,
		/** 展示下一张图片缓存完成：自动切换图片时缓存完成 */
		STATE_BUFFERING_END,
		/** 主动退出状态：图片插件主动退出（用户按键或者用户执行其他操作） */
		STATE_INITIATIVE_EXITED,
		/** 被动退出状态：图片插件被动退出（U盘被移除） */
		STATE_PASSIVE_EXITED
	}
	
	/**
	 * Error info, such as decode error, connect error etc.  
	 */
	public enum SkyPictureError {
		/** 图片格式不支持 */
		PICTURE_FORMAT_UNSUPPORT,
		/** 打开图片或文件错误(url) */
		OPEN_FILE_ERROR,
		/** 网络服务器错误 */
		HTTP_SERVER_ERROR,
		/** IO错误(url) */
		IO_ERROR,
		/** 图片超过限制 */
		OVER_MAX_PIXEL,
		/** 内存不足 */
		OUT_OF_MEMORY,
		/** 图片播放错误*/
		PLAYER_ERROR,
		/** 访问图片错误 （BufferReturner）*/
		ACCESS_ERROR,
		/** 解码错误 */
		DECODE_ERROR,
		/** 服务器连接错误*/
		SERVER_CONNECT_ERROR,
		/** 地址错误*/
		HOST_UNKOWN_ERROR,
		/** 用于扩展一些未知错误*/
		UNKNOWN_ERROR,
		/** 不支持的URL（非以HTTP://开头的Url）*/
		NOT_SUPPORT_URL,
		/** 解析URL错误*/
		PARSE_URL_ERROR,
		/** 网络异常*/
		NET_EXCEPTION_ERROR,
	}
	
	
	/**
	 * Info, such as buffering, rendering, play over etc.  
	 */
	public enum SkyPictureInfo {
		/** 开始解码*/
		DECODE_START,
		/** 结束解码*/
		DECODE_END,
		/** 开始缓存*/
		BUFFERING_START,
		/** 缓存结束 */
		BUFFERING_END,
		/** 更新缓存进度*/
		BUFFERING_PROCESS,
		/** 开始释放*/
		RELEASE_BEG,
		/** 完成释放*/
		RELEASE_END,
		/** 图片旋转缩放位移串行事件*/
		ROTATE_ZOOM_TRANSLATE_IN_SERIAL,
	}

}
