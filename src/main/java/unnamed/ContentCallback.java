package unnamed;

/**
 * 内容加载回调接口，用于处理加载请求的成功/失败结果
 */
public interface ContentCallback {
    /**
     * 内容加载成功回调
     *
     * @param content 已加载的内容实例
     */
    void onContentLoaded(ViewItem content);

    /**
     * 内容加载失败回调
     *
     * @param errorMessage 错误描述信息
     */
    void onContentError(String errorMessage);
}
