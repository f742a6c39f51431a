package unnamed;

/**
 * 会话控制
 */
public interface SessionControl {

    /**
     * 恢复会话
     */
    void resume();

    /**
     * 开始会话
     */
    void start();

    /**
     * 暂停会话
     */
    void pause();
}
