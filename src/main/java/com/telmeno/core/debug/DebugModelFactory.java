/*
 * Assembles a debug model for the given activity from labelled, copyable items, each pairing a
 * value with a title through an ISettingCopy callback. Most values are read once while
 * createDebugModel runs and frozen into createDebugModelItem: channel, device IDs, switches,
 * network, root and location state. The user's IP and city are looked up only when that item's
 * defaultValue is called. The activation fields come from a bean fetched once up front. The items
 * are appended to one DebugModel in a fixed order, and each method and callback prints its elapsed
 * milliseconds when they exceed a fixed threshold.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo;
import unnamed.NetworkUtils2;

/**
 * Builds the debug page that shows channel, device and activation info.
 */
class DebugModelFactory {

    /**
     * Returns a model whose title is a decoded string. ctx goes both to DebugModel.newDebugModel
     * and to AdConfigManager.getDeviceIdentify, while the other lookups use the application held
     * by AdConfigManager.
     */
    static DebugModel createDebugModel(final Activity ctx) {
        long start = System.currentTimeMillis();
        // This item is built first but appended sixth. The order of the appendItem chain below,
        // not the order of creation, decides where each item sits in the model.
        DebugModelItem channelItem = createDebugModelItem(
                AdConfigManager.getChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The current market channel and the saved one are compared only to choose the title, not
        // the value, of the market channel item.
        String name = DeviceInfo.getMarketChannel(AdConfigManager.getApplication());
        String oldName = DeviceInfo.getSavedMarketChannel(AdConfigManager.getApplication());
        String nameShow = StringDecoder.decode(new byte[]{}, new byte[]{});
        // nameShow keeps its first decoded title unless the current market channel equals the
        // saved one, in which case the second decoded title replaces it, so the title tells the
        // two cases apart.
        if (name.equals(oldName)){
            nameShow = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem marketChannelItem = createDebugModelItem(
                DeviceInfo.getMarketChannel(AdConfigManager.getApplication()), nameShow);

        // Unlike items from createDebugModelItem, this value is not captured now. The user service
        // is asked for login info each time defaultValue is called, so the item reflects the
        // current login state.
        DebugModelItem userInfoItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy
                .ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                // With no login result, the item shows a decoded placeholder instead of IP and
                // city.
                if (wxUserInfo == null) {
                    String placeholder = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long spend = System.currentTimeMillis() - startTime;
                    if (spend > 1687685133626L) {
                        System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return placeholder;
                }
                // IP and city are joined across two lines, for example an address on the first
                // line and a city name on the second.
                String value = wxUserInfo.getCurrentIp()+"\n"
                        +wxUserInfo.getCurrentCity();
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133626L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                // The title is decoded again on every call rather than stored in a field.
                long startTime = System.currentTimeMillis();
                String returnStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133626L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }
        });

        // OAID and CDID come from the device ID provider and are captured here as fixed strings,
        // so later changes in the provider do not show up.
        DebugModelItem oaidItem =  createDebugModelItem(AdConfigManager.getDeviceIdProvider().getOaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdidItem =  createDebugModelItem(AdConfigManager.getDeviceIdProvider().getCdid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem indiaIdItem =  createDebugModelItem(
                "",
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only this lookup receives the activity itself rather than the application.
        DebugModelItem calDeviceIdentifyItem =  createDebugModelItem(AdConfigManager.getDeviceIdentify(ctx),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The bean is fetched once here. The three callbacks below capture this reference instead
        // of asking the manager again, and each falls back to its own decoded string when the bean
        // is null.
        DeviceActivateBean activateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isNatureChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy
                .ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // String.valueOf turns the isNatureChannel field into text so it can be shown and
                // copied like the other values.
                String value = activateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(activateBean.isNatureChannel);
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String returnStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }
        });
        DebugModelItem channelFromActivateItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy
                .ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // activityChannel is returned as stored on the bean, with no null check on the
                // field itself.
                String value = activateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : activateBean.activityChannel;
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String returnStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }
        });
        DebugModelItem winningIdeaItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy
                .ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // winningIdea is read from the same captured bean, so all three activation items
                // describe the same fetch.
                String value = activateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : activateBean.winningIdea;
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String returnStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }
        });

        // The show-ad switch is converted with String.valueOf. The SDK switch is looked up from
        // the config that AdConfigManager currently holds.
        DebugModelItem showAdSwitchItem =  createDebugModelItem(String.valueOf(AdConfigManager.getShowAdSwitch()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem sdkSwitchItem =  createDebugModelItem(AdConfigManager.getSdkSwitch(AdConfigManager.getConfig()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Network availability, mobile network and root status each pick one of two decoded
        // strings through a ternary, so the shown value is a label rather than the raw boolean.
        DebugModelItem networkTypeItem =  createDebugModelItem(NetworkUtils2.isNetworkAvailable(AdConfigManager.getApplication()) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem isMobileForGDT =  createDebugModelItem(DeviceInfo.isMobileNetwork(AdConfigManager.getApplication()) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem isRootForGDT =  createDebugModelItem(DeviceInfo.isRooted(AdConfigManager.getApplication()) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));

        // getLastKnownLocation may return null, which shows a decoded fallback. Otherwise elements
        // 0 and 1 are joined with a decoded separator, so 31.2 and 121.5 become 31.2, then the
        // separator, then 121.5.
        double[] latiLongit = DeviceInfo.getLastKnownLocation(AdConfigManager.getApplication());
        DebugModelItem gps =  createDebugModelItem(latiLongit != null ? latiLongit[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + latiLongit[1] : StringDecoder.decode(new byte[]{}, new byte[]{})
                        ,StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each appendItem call returns the model, so the chain builds it in order, starting with
        // the market channel and ending with the location. All sixteen items created above are
        // added.
        DebugModel debugModel = DebugModel
                .newDebugModel(ctx,StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(marketChannelItem)
                .appendItem(userInfoItem)
                .appendItem(oaidItem)
                .appendItem(cdidItem)
                .appendItem(indiaIdItem)
                .appendItem(channelItem)
                .appendItem(calDeviceIdentifyItem)
                .appendItem(isNatureChannelItem)
                .appendItem(channelFromActivateItem)
                .appendItem(winningIdeaItem)
                .appendItem(showAdSwitchItem)
                .appendItem(sdkSwitchItem)
                .appendItem(networkTypeItem)
                .appendItem(isMobileForGDT)
                .appendItem(isRootForGDT)
                .appendItem(gps)
                ;

        // The elapsed time covers every lookup and item creation above, not the later callback
        // calls.
        long spend = System.currentTimeMillis() - start;
        if (spend > 1687685133628L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }

    /**
     * Wraps a fixed value and title in an ISettingCopy whose two methods return the captured
     * arguments unchanged. Both are therefore read once when the item is made, and a null
     * copyString is passed through as is.
     */
    private static DebugModelItem createDebugModelItem(final String copyString, final String showTitle){
        long start = System.currentTimeMillis();
        DebugModelItem debugModelItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String returnStr = copyString;
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L){
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String returnStr = showTitle;
                long spend = System.currentTimeMillis() - startTime;
                if (spend > 1687685133627L){
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnStr;
            }
        });
        // Only the creation of the item is timed here. Its callbacks time themselves separately
        // when they are later called.
        long spend =  System.currentTimeMillis()-start;
        if (spend > 1687685133628L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }
}
