package com.calrator;

public final class R {
  private R() {}

  public static final class color {
    public static int colorIcon = 2131099723;

    public static int colorPrimary = 2131099724;

    private color() {}
  }

  public static final class drawable {
    public static int _node_modules_openspacelabs_reactnativezoomableview_src_assets_pin = 2131230764;

    public static int _node_modules_reactnavigation_elements_src_assets_backicon = 2131230765;

    public static int _node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230766;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icchathide = 2131230767;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icchatshow = 2131230768;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconadd = 2131230769;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconarchive = 2131230770;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconarrowleft = 2131230771;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconaudiooff = 2131230772;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconaudioofffilled = 2131230773;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconaudioon = 2131230774;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconaudioonfilled = 2131230775;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconban = 2131230776;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconbroadcast = 2131230777;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconcamera = 2131230778;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconchannels = 2131230779;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconchat = 2131230780;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconchatfilled = 2131230781;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconcheckboxoff = 2131230782;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconcheckboxon = 2131230783;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconchevrondown = 2131230784;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconchevronright = 2131230785;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconclose = 2131230786;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconcopy = 2131230787;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconcreate = 2131230788;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icondelete = 2131230789;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icondocument = 2131230790;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icondone = 2131230791;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icondoneall = 2131230792;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icondownload = 2131230793;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconedit = 2131230794;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconemojimore = 2131230795;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconerror = 2131230796;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconfileaudio = 2131230797;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconfiledocument = 2131230798;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconfreeze = 2131230799;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icongif = 2131230800;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconinfo = 2131230801;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconleave = 2131230802;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconmembers = 2131230803;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconmessage = 2131230804;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconmoderation = 2131230805;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconmore = 2131230806;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconmute = 2131230807;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconnotifications = 2131230808;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconnotificationsfilled = 2131230809;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconnotificationsofffilled = 2131230810;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconoperator = 2131230811;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconpause = 2131230812;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconphoto = 2131230813;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconplay = 2131230814;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconplus = 2131230815;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconquestion = 2131230816;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconradiooff = 2131230817;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconradioon = 2131230818;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconrecording = 2131230819;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconrefresh = 2131230820;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconremove = 2131230821;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconreply = 2131230822;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconreplyfilled = 2131230823;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconsearch = 2131230824;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconsend = 2131230825;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconsettingsfilled = 2131230826;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconspinner = 2131230827;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconstop = 2131230828;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconstreaming = 2131230829;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconsupergroup = 2131230830;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_icontheme = 2131230831;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconthread = 2131230832;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconthumbnailnone = 2131230833;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconunarchive = 2131230834;

    public static int _node_modules_sendbird_uikitreactnativefoundation_src_assets_icon_iconuser = 2131230835;

    public static int ic_launcher_background = 2131231071;

    public static int ic_launcher_foreground = 2131231072;

    public static int ic_notification = 2131231080;

    public static int rn_edit_text_material = 2131231338;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131427405;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    private mipmap() {}
  }

  public static final class raw {
    public static int dialing = 2131820544;

    public static int mute = 2131820551;

    public static int reconnected = 2131820552;

    public static int reconnecting = 2131820553;

    public static int ringing = 2131820554;

    public static int unmute = 2131820555;

    private raw() {}
  }

  public static final class string {
    public static int AMPLITUDE_KEY = 2131886080;

    public static int ANDROID_APP_ID = 2131886081;

    public static int ASSET_STATEMENTS = 2131886082;

    public static int BRANCH_APP_LINK = 2131886083;

    public static int BRANCH_KEY = 2131886084;

    public static int BUILD_FLAVOR = 2131886085;

    public static int EVENT_LOGGING_BATCH_SIZE = 2131886086;

    public static int EVENT_LOGGING_ENDPOINT = 2131886087;

    public static int EVENT_LOGGING_INTERVAL = 2131886088;

    public static int FULLSTORY_ORG_ID = 2131886089;

    public static int HYPER_TRACK_PUBLISHABLE_KEY = 2131886090;

    public static int INSTAWORK_URL = 2131886091;

    public static int INTERCOM_API_KEY_ANDROID = 2131886092;

    public static int INTERCOM_API_KEY_IOS = 2131886093;

    public static int INTERCOM_APP_ID = 2131886094;

    public static int IOS_APP_ID = 2131886095;

    public static int ITERABLE_KEY = 2131886096;

    public static int LOCATION_API_BASE_URL = 2131886097;

    public static int LOCATION_API_KEY = 2131886098;

    public static int MAPS_SDK_API_KEY_ANDROID = 2131886099;

    public static int PRIVACY_URL = 2131886100;

    public static int REFERRALS_URL = 2131886101;

    public static int SPRIG_ENV_ID = 2131886102;

    public static int TERMS_URL = 2131886103;

    public static int TRANSISTORSOFT_GEO_LOCATION_LICENSE_KEY = 2131886104;

    public static int app_name = 2131886140;

    public static int build_config_package = 2131886148;

    public static int default_web_client_id = 2131886211;

    public static int firebase_database_url = 2131886301;

    public static int gcm_defaultSenderId = 2131886302;

    public static int google_api_key = 2131886303;

    public static int google_app_id = 2131886304;

    public static int google_crash_reporting_api_key = 2131886305;

    public static int google_storage_bucket = 2131886306;

    public static int project_id = 2131886941;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131951627;

    public static int DialogDatePicker_Theme = 2131951907;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 2132082693;

    private xml() {}
  }
}
