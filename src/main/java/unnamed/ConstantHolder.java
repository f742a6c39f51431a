package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 常量持有者接口
 * <p>采用静态嵌套内部接口的方式来组织相关的常量分组。</p>
 */
public interface ConstantHolder {

    /**
     * 首选项键常量持有者
     */
    interface PrefKeys {
        
        /**
         * 首选项键值常量
         */
        String prefKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        /**
         * 深层键常量持有者
         */
        interface DeepKeys {
            
            /**
             * 深层键值常量
             */
            String deepKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    
    /**
     * 设置键常量持有者
     */
    interface SettingKeys {
        
        /**
         * 设置键值常量
         */
        String settingKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        /**
         * 嵌套键常量持有者
         */
        interface NestedKeys {
            
            /**
             * 嵌套键值常量
             */
            String nestedKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
