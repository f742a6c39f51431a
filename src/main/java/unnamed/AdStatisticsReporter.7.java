package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.sensorsdata.SensorsDataUtils;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String logTag = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    //公共属性
    private final Map<String, Object> commonParams = collectDeviceInfo();

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static void fillAdFields(StatisticsAdBean adBean,JSONObject jsonObject){
        long m_appLogic = System.currentTimeMillis();
        AdStatisticsReporter.putAdPositionInfo(adBean,jsonObject);
        try {
            //广告属性
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getSourceId());                                   //广告来源id
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getPlacementId());                          //广告代码位id
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgName());
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdModuleName());
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgType());
			long stratifyBestWatingTime = adBean.getStratifyBestWaiting();
			if(stratifyBestWatingTime != -1){
            	jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),stratifyBestWatingTime);
			}
			if(!TextUtils.isEmpty(adBean.getAderIds())) {
				jsonObject.put(StringDecoder.decode(new byte[] {
				}, new byte[] {
				}),adBean.getAderIds());
			}

            if(!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdFromId());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppName());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppPackageName());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppDeveloperName());
            }
            if(!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdReflectionAbnormalClassName());
            }
            if(!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdvertiser());
            }
            if(!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdTitle());
            }
            if(!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdDesc());
            }
            if(adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.isSingleAdOpenShare());
            if(!TextUtils.isEmpty(adBean.getSourceSessionId())){
            	jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),adBean.getSourceSessionId());
			}
			if(!TextUtils.isEmpty(adBean.getAdSdkVersionName())){
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getAdSdkVersionCode());
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),adBean.getAdSdkVersionName());
			}
			if(!TextUtils.isEmpty(adBean.getFillAdpos())){
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getFillType());
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getFillAdpos());
			}
			boolean canShare = AdLoaderConfig.isShareEnabled();
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), adBean.isOpenShare());
			if(canShare){
				Double shareValue = AdLoaderConfig.getShareValue();
				if(shareValue != null){
					jsonObject.put(StringDecoder.decode(new byte[] {
	            	}, new byte[] {
	            	}), shareValue.doubleValue());
				}
			}
			
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), adBean.isPredict());
			if(!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPredictEcpm());
            }
			if(!TextUtils.isEmpty(adBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }

    }


    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean positionConfigBean){

        long m_appLogic = System.currentTimeMillis();
        //添加策略

        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            LogUtils2.logInfo(
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),StringDecoder.decode(new byte[] {
                }, new byte[] {
                })+positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }

        //添加限制的广告id集合
        if(positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() >0) {
            if(AdConfigManager.isDebug()) {
                LogUtils2.logInfo(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }),StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    })+JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }

        if(positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if(AdConfigManager.isDebug()) {
                LogUtils2.logInfo(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }),StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    })+JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String event, JSONObject jsonObject) {
        long m_appLogic = System.currentTimeMillis();
        AdStatisticsReporter.getInstance().sendStatistics(event, jsonObject);
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println( diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
    }

    private JSONObject buildEventPayload(String event, JSONObject jsonObject) throws JSONException {
        long m_appLogic = System.currentTimeMillis();
        JSONObject properties = new JSONObject(commonParams);
        String networkName = NetworkTypes.networkTypeName(AdConfigManager.getApplication());

        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName);
        WxUserLoginResult loginData = ServiceManager
            .getService(IUserService.class).getWxUserInfo();
        String city = null;
        if (loginData != null) {
            city = loginData.getCurrentCity();
        }
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), city);

        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), new Timestamp(System.currentTimeMillis())
            .toString());
        //填充sensorAndroid common 数据
        SensorsDataUtils.fillCommonProperties(jsonObject, properties);


        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName.equals(
            StringDecoder.decode(new byte[] {
            }, new byte[] {
            })));
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName);
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), true);

        if (AdConfigManager.isDebug()) {
            JSONObject sensorAndroidLog = new JSONObject();
            if (event.startsWith(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }))) {
                sensorAndroidLog.put(event, jsonObject);
            } else {
                sensorAndroidLog.put(event, properties);
            }
            LogUtils2.logDebug(logTag, JsonUtils.formatJson(sensorAndroidLog.toString()));
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
        return properties;
    }
}
