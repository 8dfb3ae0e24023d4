package com.lorbeza.dragons;

public final class R {
	private R() {}
	
	public static final class array {
		private array() {}
		public static int com_google_firebase_crashlytics_build_ids_arch = 2130903040;
		public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903041;
		public static int com_google_firebase_crashlytics_build_ids_lib = 2130903042;
	}
	
	public static final class drawable {
		private drawable() {}
		public static int background_splash = 2131230871;
		public static int splash = 2131231135;
	}
	
	public static final class Ids {
		private Ids() {}
		public static int btSend = 2131361938;
		public static int etMessage = 2131362055;
	}
	
	public static final class layout {
		private layout() {}
		public static int keyboard_bar = 2131558494;
	}
	
	public static final class mipmap {
		public static int ic_launcher = 2131689472;
		private mipmap() {}
		public static int ic_launcher_background = 2131689473;
		public static int ic_launcher_foreground = 2131689474;
		public static int ic_notif = 2131689475;
		public static int ic_notif_bar = 2131689476;
	}
	
	public static final class string {
		public static int AppName = 2131886080;
		public static int com_google_firebase_crashlytics_mapping_file_id = 2131886143;
		public static int default_web_client_id = 2131886193;
		public static int firebase_database_url = 2131886262;
		public static int gcm_defaultSenderId = 2131886263;
		public static int google_api_key = 2131886265;
		public static int google_app_id = 2131886266;
		public static int google_crash_reporting_api_key = 2131886267;
		public static int google_storage_bucket = 2131886268;
		public static int ic_launcher = 2131886281;
		public static int ic_notif = 2131886282;
		public static int ic_notif_bar = 2131886283;
		public static int ic_type = 2131886284;
		public static int project_id = 2131886398;
		public static int send_email = 2131886411;
		private string() {}
	}
	
	public static final class style {
		public static int AdInspectorActivityTheme = 2131951616;
		public static int NativeKeyboardDialogStyle = 2131951964;
		public static int splashScreenStyle = 2131952825;
		private style() {}
	}
	
	public static final class xml {
		private xml() {}
		public static int appcenter_backup_rule = 2132082688;
		public static int network_security_config = 2132082691;
	}
	
}
