/*
 * Shows the app's privacy policy as one scrolling block of styled text and lets the user close the
 * screen. onCreate sets the layout, calls ActivityUtils.applyFullScreen, then showPrivacyPolicy,
 * and finally wires the exit button to finish. showPrivacyPolicy builds the whole policy as an
 * HTML string in one StringBuilder. It inserts the app name from AppUtils in two places and adds
 * one third-party entry only when the CHANNEL_NAME manifest meta-data differs from "oppo". The
 * string is parsed with Html.fromHtml and set on the privacy_policy TextView in a single call, and
 * no state outlives the method.
 */
package com.tordevik.voice;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.ads.AppUtils;
import app.storage.ActivityUtils;

/**
 * Screen with no fields of its own. Everything it shows is rebuilt from string literals, manifest
 * meta-data and AppUtils each time showPrivacyPolicy runs.
 */
public class PrivacyActivity extends Activity {

	/**
	 * Builds the full policy markup and sets it on the privacy_policy view. It needs the content
	 * view already set, because findViewById returns null before setContentView and the first call
	 * on policyText would then throw. Each call starts from a new builder and replaces the text,
	 * so calling it twice shows the policy once rather than appending a second copy.
	 */
	public final void showPrivacyPolicy() {

		TextView policyText = findViewById(R.id.privacy_policy);
		// Lets the TextView scroll its own content by touch, so a policy far taller than the view
		// can be read without a surrounding ScrollView.
		policyText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Every section is appended to this one builder in display order. The order of the append
		// calls is the order the reader sees, so moving a block moves it on screen.
		StringBuilder stringBuilder = new StringBuilder();
		// The markup uses only <big>, <b>, <font color> and <br>, which Html.fromHtml turns into
		// spans. Line breaks come only from <br>. The builder adds no newline characters, and any
		// that were added would be collapsed to spaces by the HTML parser.
		stringBuilder.append("<big> <b><font color='#ffffff'>公司主体：示例软件集团</b></big><br>");
		stringBuilder.append("<b><font color='#ffffff' >更新日期：2021年09月14日</b><br>");
		stringBuilder.append("<b><font color='#ffffff'>生效日期：2021年09月14日</b><br>");
		// The app name is filled in at runtime here and again at the 七 entry, so the wording
		// follows whatever AppUtils.getAppName returns for this context rather than a fixed
		// literal.
		stringBuilder.append(AppUtils.getAppName(PrivacyActivity.this)).append("（以下或称“我们”）非常注重保护用户（“您”）的个人信息及隐私，我们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通过本隐私政策向您清晰地介绍在使用我们的产品\\服务时，我们如何处理您的个人信息，以及我们为您提供的访问、更正、删除和保护这些信息的方式。<br><br>");
		// In Java source "\\" is a single backslash. The reader therefore sees a literal backslash
		// between the two words, and Html.fromHtml does not treat it as an escape.
		stringBuilder.append("<br>【特别提示】请您在使用我们提供的各项产品\\服务前，仔细阅读并充分理解本《隐私政策》并作出相应选择。一旦您使用或继续使用我们的产品\\服务时，即意味着您同意我们按照本隐私政策处理您的相关信息。");
		stringBuilder.append("<br>如对本隐私政策有任何疑问，您可以通过App上提供的联系方式\\客服系统与我们联系。");
		// Section one covers what is collected and why. Its lettered sub-items are plain text
		// rather than HTML lists, so their numbering is kept by hand inside each literal.
		stringBuilder.append("<br><br><big><b><font color='#ffffff'>一、我们如何收集和使用您的个人信息</b></big><br>");
		stringBuilder.append("1. 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；").append("<br>");
		stringBuilder.append("2. 我们在您使用服务过程中会收集的个人信息<br>为了满足法律法规及提供服务的基本要求，保障您的账号安全与系统运行安全，我们会收集您在使用我们服务过程中产生的相关信息，包括：").append("<br>");
		stringBuilder.append("（一）.日志信息。当您使用我们提供的产品\\服务时，我们会自动收集您使用我们服务的详细情况，并作为有关的网络日志保存，包括但不限于您的IP地址、浏览器的类型、使用的语言、操作系统的版本、访问的日期和时间、及您请求的网页记录等信息。").append("<br>");
		stringBuilder.append("（二）.设备信息。我们会根据您在软件安装及使用中的具体权限，接收并记录您在接受我们服务过程中使用的相关设备信息（例如");
		// The bold white span picks out the identifier list from the sentence around it. The
		// closing fullwidth bracket after </b> pairs with the one opened in the previous append,
		// so these two appends must stay together.
		stringBuilder.append("<b><font color='#ffffff'>设备序列号、用户的硬件型号、国际移动设备身份码IMEI、SIM卡信息IMSI、ios系统广告标识符IDFA、安卓系统广告标识符OAID、Android Id、设备MAC地址</b>）").append("<br>");
		stringBuilder.append("（三）改进我们的产品\\服务").append("<br>");
		stringBuilder.append("1. 我们可能会收集您在参与产品\\服务调查时主动向我们提供的信息，以及您与我们的关联方、合作伙伴之间互动时提供的相关信息，以便于我们优化客户服务的质量与流程。").append("<br>");
		// Only the part after the first append is bold, so the lead-in phrase stays in normal
		// weight while the SDK disclosure is emphasised.
		stringBuilder.append("2. 为了优化和改善我们的服务，").append("<b><font color='#ffffff'>我们APP中加入了第三方的SDK，包括但不限于百度统计、穿山甲、优量汇。在获取您授权后，这些第三方SDK在配合我们向您提供更全面的服务同时，可能会收集您的个人信息，例如设备信息（浏览器类型，设备类型和型号，CPU，系统语言，内存，操作系统版本，WiFi状态，时间和区域，设备运动参数和载体）、您的唯一设备识别符（IMEI、IDFA、Android ID、OAID、IMSI、通过算法得出得唯一标识、设备序列号）、您的网络行为轨迹（如点击次数、参与时间）、软件安装列表、访问日期和时间、服务日志信息。我们会对收集的信息进行加密，上述所有信息将去标识化传输，且存在后台状态和静默状态下的数据上报行为，从而提高对隐私的保护。我们会对第三方进行尽职调查、也会采取技术手段严格控制第三方的信息获取行为，请您理解我们无法完全对第三方行为负责，因此为了您的利益安全，我们强烈建议您仔细阅读第三方的隐私政策和我们隐私政策第二条（第三方 SDK 处理个人信息的目的、方式和范围），以便全面理解相关的第三方的隐私权限。以上这些内容需要经过您的同意，才会开始收集，若您不同意，则不会开始收集您的任何信息。</b>").append("<br>");
		stringBuilder.append("（四）为您提供安全保障").append("<br>");
		stringBuilder.append("为提高您使用我们提供的服务的安全性，更准确地预防钓鱼网站欺诈和木马病毒，我们可能会使用或整合您的个人信息以及我们的关联方、合作伙伴取得您授权或者依法共享的信息，根据您的使用习惯和常用软件信息等来综合判断您的账号及交易风险，包括验证身份，预防、发现、调查可能存在的欺诈、网络病毒、网络攻击等安全风险以及违反我们或关联方协议、政策或规则等行为，以保护您、其他用户、我们或关联方的合法权益，并记录一些我们认为有风险的链接(“URL”)。").append("<br>");
		stringBuilder.append("（五）其他用途").append("<br>");
		stringBuilder.append("我们将信息用于本政策未载明的其他用途，或者将基于特定目的收集而来的信息用于其他目的时，会单独征求您的授权同意。").append("<br>");
		stringBuilder.append("（六）请您知悉，以下情形中，我们收集、使用个人信息无需征得您的授权同意：").append("<br>");
		stringBuilder.append("1、与国家安全、国防安全有关的；").append("<br>");
		stringBuilder.append("2、与公共安全、公共卫生、重大公共利益有关的；").append("<br>");
		stringBuilder.append("3、与犯罪侦查、起诉、审判和判决执行等有关的；").append("<br>");
		stringBuilder.append("4、出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；").append("<br>");
		stringBuilder.append("5、所收集的个人信息是个人信息主体自行向社会公众公开的；").append("<br>");
		stringBuilder.append("6、从合法公开披露的信息中收集的您的个人信息的，如合法的新闻报道、政府信息公开等渠道；").append("<br>");
		stringBuilder.append("7、根据您的要求签订合同所必需的；").append("<br>");
		stringBuilder.append("8、用于维护所提供的产品与/或服务的安全稳定运行所必需的，例如发现、处置产品与/或服务的故障；").append("<br>");
		stringBuilder.append("9、为合法的新闻报道所必需的；").append("<br>");
		stringBuilder.append("10、学术研究机构基于公共利益开展统计或学术研究所必要，且对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；").append("<br>");
		// The last item of this list ends without <br>. The next append begins with its own <br>,
		// which keeps the spacing even.
		stringBuilder.append("11、法律法规规定的其他情形。");
		stringBuilder.append("<br>（七）在使用").append(AppUtils.getAppName(PrivacyActivity.this)).append("时，我们会获取您安卓设备的部分权限。我们主要会获取的权限以及对应的用途如下：");
		// Each of the twelve permission entries ends in <br>, so every entry starts on its own
		// line. Entry 1 is split into two appends so that only its identifier list is bold.
		stringBuilder.append("1、权限名称：获取手机信息").append("<b><font color='#ffffff'>（包含手机号、IMEI、IMSI、IDFA、Android ID、设备设备MAC地址、唯一设备标识码）</b>  获取方式：动态获取，用户主动授权  获取该权限的目的：用于设备信息统计，进行机型适配和保证用户的唯一性<br>");
		stringBuilder.append("2、权限名称：访问网络  获取方式：静默获取  获取该权限的目的：用于登录注册<br>");
		stringBuilder.append("3、权限名称：获取WiFi状态  获取方式：静默获取  获取该权限的目的：用于判断网络质量，提升用户体验<br>");
		stringBuilder.append("4、权限名称：获取网络状态  获取方式：静默获取  获取该权限的目的：用于用户信息状态同步<br>");
		stringBuilder.append("5、权限名称：读写存储权限  获取方式：动态获取，用户主动授权  获取改权限的目的：用于保存变声音频<br>");
		stringBuilder.append("6、权限名称：获取麦克风权限  获取方式：动态获取  获取改权限的目的：用于录音变声<br>");
		stringBuilder.append("7、权限名称：在其他应用上方显示  获取方式：动态获取  获取改权限的目的：显示悬浮窗<br>");
		stringBuilder.append("8、权限名称：设备保持唤醒状态 获取方式：静默获取  获取该权限的目的：用于识别请求中保持设备常亮，避免请求失效<br>");
		stringBuilder.append("9、权限名称：软件安装列表 获取方式：静默获取  获取该权限的目的：用于第三方广告SDK（穿山甲，优量汇）在展示广告时，优化后不显示手机上已安装的APP广告，提升用户体验<br>");
		stringBuilder.append("10、权限名称：更改网络状态 获取方式：静默获取  获取该权限的目的：用于打开网络链接设置<br>");
		stringBuilder.append("11、权限名称：震动权限 获取方式：静默获取  获取该权限的目的：用于开启悬浮窗时发送通知震动提示用户<br>");
		stringBuilder.append("12、权限名称：电池优化 获取方式：动态获取，用户主动授权  获取该权限的目的：用于避免悬浮窗因电量不足被杀死<br>");
		// Section two lists the third-party SDK entries. Each entry repeats the same fields in the
		// same order: name, provider, scenario, collection method, information type, fields,
		// network information, purpose, whether required, processing and policy link.
		stringBuilder.append("<br><br><big>二、<b><font color='#ffffff'>第三方 SDK 处理个人信息的目的、方式和范围</b></big><br>");
		stringBuilder.append("您同意并理解，为了更好的提供服务，我们的产品可能会集成或接入第三方服务，如SDK、API等，这些第三方服务商独立运营，单独获得您的授权同意，直接收集您的个人信息，并独立承担相关责任和义务，您可以点击如下第三方隐私政策链接，了解第三方手机、处理信息的具体规则");

		// Entries 1 to 5 are always shown. Only entry 6 further down depends on the build channel.
		stringBuilder.append("<br>1. 百度统计SDK");
		stringBuilder.append("<br>提供方名称：百度");
		stringBuilder.append("<br>场景描述：针对App的各维度的统计功能");
		stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
		stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
		stringBuilder.append("<br>个人信息字段：设备信息：<b><font color='#ffffff'>设备标识符（IMEI、IMSI、设备序列号、IDFA、Android ID、设备MAC地址、OAID相关信息、唯一设备标识码）</b>、应用信息（应用崩溃信息、通知开关状态、软件安装列表相关信息）、设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
		stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
		stringBuilder.append("<br>用途或目的：用于统计详细的崩溃日志以及行为分析");
		stringBuilder.append("<br>是否为必要信息：是");
		stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
		// Links are plain text. Html.fromHtml only makes <a> tags clickable and no Linkify is
		// applied here, so this address is displayed but not tappable.
		stringBuilder.append("<br>隐私政策：https://tongji.baidu.com/web/help/article?id=330");

		stringBuilder.append("<br>2. 优量汇SDK");
		stringBuilder.append("<br>提供方名称：腾讯");
		stringBuilder.append("<br>场景描述：通过识别设备信息和地理位置和网络信息用于创建智能标签，为用户推送更智能合理的广告");
		stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
		stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
		stringBuilder.append("<br>个人信息字段：设备信息：<b><font color='#ffffff'>设备标识符（IMEI、IMSI、设备序列号、IDFA、Android ID、设备MAC地址、OAID相关信息、唯一设备标识码）</b>、应用信息（应用崩溃信息、通知开关状态、软件安装列表相关信息）、设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
		stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
		stringBuilder.append("<br>用途或目的：展示第三方广告");
		stringBuilder.append("<br>是否为必要信息：是");
		stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
		stringBuilder.append("<br>隐私政策：https://imgcache.qq.com/gdt/cdn/adn/uniondoc/ylh_sdk_privacy_statement.html");

		stringBuilder.append("<br>3. 穿山甲SDK");
		stringBuilder.append("<br>提供方名称：今日头条");
		stringBuilder.append("<br>场景描述：通过识别设备信息和地理位置和网络信息用于创建智能标签，为用户推送更智能合理的广告");
		stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
		stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
		stringBuilder.append("<br>个人信息字段：设备信息：<b><font color='#ffffff'>设备标识符（IMEI、IMSI、设备序列号、IDFA、Android ID、设备MAC地址、OAID相关信息、唯一设备标识码）</b>、应用信息（应用崩溃信息、通知开关状态、软件安装列表相关信息）、设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
		stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
		stringBuilder.append("<br>用途或目的：展示第三方广告");
		stringBuilder.append("<br>是否为必要信息：是");
		stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
		stringBuilder.append("<br>隐私政策：https://www.pangle.cn/privacy");

		stringBuilder.append("<br>4. 环信SDK");
		stringBuilder.append("<br>提供方名称：环信");
		stringBuilder.append("<br>场景描述：通过识别设备信息给App添加唯一标签，用于区分用户；定理位置和网络信息用于创建智能标签，实现区域、分群通讯。用于App内部联系客服解决问题和反馈问题");
		stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
		stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
		stringBuilder.append("<br>个人信息字段：设备信息：<b><font color='#ffffff'>设备标识符（IMEI、IMSI、设备序列号、IDFA、Android ID、设备MAC地址、OAID相关信息、唯一设备标识码）</b>、应用信息（应用崩溃信息、通知开关状态、软件安装列表相关信息）、设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
		stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
		stringBuilder.append("<br>用途或目的：给App加入即时通讯功能，可用于App内部联系客服解决问题和反馈问题");
		stringBuilder.append("<br>是否为必要信息：是");
		stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
		stringBuilder.append("<br>隐私政策：https://www.easemob.com/protocol");
		
		stringBuilder.append("<br>5.LeanCloud SDK");
		stringBuilder.append("<br>提供方名称：leancloud");
		stringBuilder.append("<br>场景描述：用户把意见反馈字段传到云存储上供我们进行整理分析");
		stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
		stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
		// Unlike the other entries, this entry's field list has no bold identifier group.
		stringBuilder.append("<br>个人信息字段：设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
		stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
		stringBuilder.append("<br>用途或目的：用于获取用户意见反馈进行分析优化产品");
		stringBuilder.append("<br>是否为必要信息：是");
		stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
		stringBuilder.append("<br>隐私政策：https://www.leancloud.cn/privacy/sdk-data-collection/android/");
		
		ApplicationInfo applicationInfo = null;
		String channelName = null;
        try {
			// GET_META_DATA tells the package manager to fill ApplicationInfo.metaData with the
			// application's manifest <meta-data> values, which is where CHANNEL_NAME is read from.
			applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
         // The GroMore section is listed for every channel except oppo
         channelName = applicationInfo.metaData.getString("CHANNEL_NAME");
         // The comparison is exact and case-sensitive. "oppo" drops entry 6, while "OPPO" or any
         // other value keeps it. Entry 6 is appended last in section two, so dropping it leaves
         // entries 1 to 5 numbered without a gap.
         if (!channelName.equals("oppo")) {
        	   stringBuilder.append("<br>6. GroMoreSDK");
  				stringBuilder.append("<br>提供方名称：今日头条");
  				stringBuilder.append("<br>场景描述：通过识别设备信息和地理位置和网络信息用于创建智能标签，为用户推送更智能合理的广告");
  				stringBuilder.append("<br>收集方式：调用系统相关接口自动采集");
  				stringBuilder.append("<br>个人信息类型：个人常用设备信息，位置信息，网络信息，个人通信信息");
  				stringBuilder.append("<br>个人信息字段：设备信息：<b><font color='#ffffff'>设备标识符（IMEI、IMSI、设备序列号、IDFA、Android ID、设备MAC地址、OAID相关信息、唯一设备标识码）</b>、应用信息（应用崩溃信息、通知开关状态、软件安装列表相关信息）、设备参数及系统信息（设备信息、设备型号、操作系统及硬件相关信息）");
  				stringBuilder.append("<br>网络信息：IP地址、WiFi信息、基站信息等相关信息");
  				stringBuilder.append("<br>用途或目的：展示第三方广告");
  				stringBuilder.append("<br>是否为必要信息：是");
  				stringBuilder.append("<br>信息处理方式：采用去标识化方式对个人信息进行脱敏处理");
  				// This link is the same as the one in entry 3, and the two entries state the same
  				// provider.
  				stringBuilder.append("<br>隐私政策：https://www.pangle.cn/privacy");
		}

		// Section three describes user profiling and names an in-app settings path for turning off
		// personalised ads. This method only displays that text and reads or changes no setting.
		stringBuilder.append("<br><br><big><b><font color='#ffffff'>三、用户画像和个性化推荐</b></big><br>");
		stringBuilder.append("为了向您提供您可能感兴趣的产品或服务,我们会收集您的手机设备标识符(IMEI、IDFA、通过算法得出的唯一标识),手机系统的语言、国家、城市、IP地址,以及您的操作记录,并将上述信息与您使用其他产品或服务时所提供或产生的信息结合,进行处理与数据分析,形成用户画像,以便将您感兴趣的产品或服务信息优先展示给您,或向您发送营销活动通知、商业性电子广告。如您不希望接收个性化推送,您可以通过我的界面-隐私设置-个性化推荐 关闭个性化推荐广告。请注意,关闭后您仍然会看到广告,但广告的相关性会降低。我们可能与进行推广和广告投放的合作伙伴共享信息,但我们不会共享用于识别您个人身份的信息(姓名、身份证号),仅会向这些合作伙伴提供不能识别您个人身份的间接画像标签及去标识化的设备信息或匿名化后的设备、网络、渠道信息,以帮助其在不识别您个人身份的情况下提升广告有效触");

		// Section four covers sharing, transfer and public disclosure. Its own list of consent
		// exceptions partly repeats the list in section one. The two lists are separate literals,
		// so editing one does not change the other.
		stringBuilder.append("<br><br><big><b><font color='#ffffff'>四、我们如何共享、转让、公开披露您的个人信息</b></big><br>");
		stringBuilder.append("（一）共享").append("<br>");
		stringBuilder.append("1、我们不会与我们以外的任何公司、组织和个人共享您的个人信息，但以下情况除外：").append("<br>");
		stringBuilder.append("（1）事先获得您明确的同意或授权；").append("<br>");
		stringBuilder.append("（2）基于法定情形下：根据法律法规的规定、诉讼争议解决需要，或行政、司法等有权机关依法提出的要求；").append("<br>");
		stringBuilder.append("（3）与关联方共享：为向您提供一致化服务以及便于您进行统一管理，我们可能会将您的个人信息与我们的关联方共享。但我们只会共享必要的个人信息，如果我们共享您的个人敏感信息或者关联方改变个人信息的使用目的，将再次征求您的授权同意。").append("<br>");
		stringBuilder.append("（4）与合作伙伴分享：我们可能会向业务合作伙伴共享为您提供服务所必要的订单信息、账户信息、支付信息等。我们的业务合作伙伴包括以下类型：第三方商家。我们必须将您的订单信息与必要交易信息与第三方商家共享，以便其向您提供商品、服务及售后等。").append("<br>");
		stringBuilder.append("其他业务合作伙伴。我们还可能与委托我们进行推广和广告投放的合作伙伴共享信息，但我们仅会向这些合作伙伴提供推广的覆盖面、有效性以及统计类等信息，而不会提供可以识别您身份的个人信息。").append("<br>");
		stringBuilder.append("（5）基于协议约定：依据您与我们签署的相关协议(包括在线签署的电子协议及平台规则)或法律文件，有必要向第三方共享时；").append("<br>");
		stringBuilder.append("（6）基于合理商业习惯：例如与第三方共享联合营销活动中的中奖信息，以便第三方能及时向您发放奖品；或者在我们计划与其他公司进行资本市场活动(包括但不限于IPO，债券发行)接受尽职调查时等；").append("<br>");
		stringBuilder.append("（7）基于学术研究；例如为科研机构开展统计或学术研究之必要；").append("<br>");
		stringBuilder.append("（8）基于符合法律法规的社会公共利益等。").append("<br>");
		stringBuilder.append("请您知悉，即使已经取得您的授权同意，我们也仅会出于合法、正当、必要、特定、明确的目的共享您的个人信息，并尽量对共享内容中的个人信息进行去标识化处理。其中您的联络信息和地址信息属于个人敏感信息，我们已经采取了“默认号码保护”、“地址隐藏”等举措尽全力保护您的个人信息。").append("<br>");
		stringBuilder.append("对我们仅为实现本政策中声明的目的与之共享个人信息的公司、组织和个人，我们会与其签署严格的信息保护和保密协定，要求他们遵守协议并采取相关的安全措施来保护您的个人信息").append("<br>");
		stringBuilder.append("（二）转让").append("<br>");
		stringBuilder.append("随着我们业务的发展，我们及我们的关联方有可能进行合并、收购、资产转让或类似的交易，如涉及个人信息的转让，我们会要求受让您个人信息的公司、组织继续接受本隐私政策的约束，否则,我们将要求该公司、组织重新征求您的授权同意。").append("<br>");
		stringBuilder.append("（三）公开披露").append("<br>");
		stringBuilder.append("我们仅会在以下情况下，且采取符合业界标准的安全防护措施的前提下，才可能公开披露您的个人信息：").append("<br>");
		stringBuilder.append("1、根据您的需求，在您明确同意的披露方式下披露您所指定的个人信息；").append("<br>");
		stringBuilder.append("2、根据法律、法规的要求、强制性的行政执法或司法要求所必须提供您个人信息的情况下，我们可能会依据所要求的个人信息类型和披露方式公开披露您的个人信息。在符合法律法规的前提下，当我们收到上述披露信息的请求时，我们会要求必须出具与之相应的法律文件，如传票或调查函。").append("<br>");
		stringBuilder.append("（四）共享、转让、公开披露个人信息时事先征得授权同意的例外").append("<br>");
		stringBuilder.append("以下情形中，共享、转让、公开披露您的个人信息无需事先征得您的授权同意：").append("<br>");
		stringBuilder.append("1、与国家安全、国防安全有关的；").append("<br>");
		stringBuilder.append("2、与公共安全、公共卫生、重大公共利益有关的；").append("<br>");
		stringBuilder.append("3、与犯罪侦查、起诉、审判和判决执行等有关的；").append("<br>");
		stringBuilder.append("4、出于维护您或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；").append("<br>");
		stringBuilder.append("5、其他维护公共利益的情形，例如您的信用评价信息需要被公开\\共享；").append("<br>");
		stringBuilder.append("6、您自行向社会公众公开的个人信息；").append("<br>");
		stringBuilder.append("7、从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道。").append("<br>");
		stringBuilder.append("根据法律规定，共享、转让、公开披露经去标识化处理的个人信息，且确保数据接收方无法复原并重新识别个人信息主体的，我们对此类数据的处理将无需另行向您通知并征得您的同意。");

		// Section five covers how long and where data is kept, the protective measures, security
		// incidents and account deletion.
		stringBuilder.append("<br><br><big><b><font color='#ffffff'>五、我们如何保存和保护您的个人信息</b></big><br>");
		stringBuilder.append("（一）个人信息的保存").append("<br>");
		stringBuilder.append("1、保存期限：除非依据法律法规或双方约定，我们仅会在实现目的所必需的最短时间内留存您的相关个人信息。在您主动注销账号时，我们将根据法律法规的要求尽快删除您的个人信息或作匿名化处理，有关注销账号的相关规则和流程，请参见本政策附件中的《用户注销协议》。").append("<br>");
		stringBuilder.append("2、保存地域：原则上，我们在中华人民共和国境内收集和产生的个人信息，将存储在中国境内，但以下情形除外：").append("<br>");
		stringBuilder.append("法律法规有明确规定的；").append("<br>");
		stringBuilder.append("单独征得您的授权同意；").append("<br>");
		stringBuilder.append("您主动发起的注册登录，购买VIP等行为。").append("<br>");
		stringBuilder.append("在上述情形中，我们会并要求数据接收方按照本隐私政策以及其他相关的安全保密措施来处理个人信息。").append("<br>");
		stringBuilder.append("3、终止运营：如果发生终止运营等情形，我们将会至少提前30天通知您，并在终止运营后对您的个人信息进行删除或匿名化处理。").append("<br>");
		stringBuilder.append("（二）个人信息的保护措施").append("<br>");
		stringBuilder.append("1、数据安全措施").append("<br>");
		stringBuilder.append("为保障您的信息安全，我们努力采取各种符合业界标准的物理、电子和管理方面的安全措施来保护您的个人信息，建立数据分类分级制度、数据安全管理规范、数据安全开发规范来管理规范个人信息的存储和使用。").append("<br>");
		stringBuilder.append("我们通过信息接触者保密协议、监控和审计机制来对数据进行全面安全控制。防止您的个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。例如在您的浏览器与“服务”之间交换数据(如信用卡信息)时采用SSL加密保护技术;同时对网站本身提供https安全浏览方式;使用加密技术确保数据的保密性;使用受信赖的保护机制防止数据遭到恶意攻击;部署访问控制机制，确保只有授权人员才可访问个人信息;以及举办安全和隐私保护培训课程，加强员工对于保护个人信息重要性的认识。").append("<br>");
		stringBuilder.append("2、安全认证").append("<br>");
		stringBuilder.append("我们已先后通过了公安部信息安全等级保护三级认证、第三方支付行业（支付卡行业PCI DSS)数据安全标准国际认证、ISO27001信息安全管理体系国际认证等认证资质，并与监管机构、第三方测评机构建立了良好的协调沟通机制，及时抵御并处置各类信息安全威胁，为您的信息安全提供全方位保障。").append("<br>");
		stringBuilder.append("3、请您知悉并理解，互联网并非绝对安全的环境，我们强烈建议您通过安全方式、使用复杂密码，协助我们保证您的账号安全。如您发现自己的个人信息泄密，尤其是您的账户或密码发生泄露，请您立即根据本隐私政策中提供的联系方式联络我们，以便我们采取相应措施。").append("<br>");
		stringBuilder.append("4、安全事件").append("<br>");
		stringBuilder.append("在不幸发生个人信息安全事件后，我们会立即成立专项应急小组，启动应急预案，防止安全事件扩大，并按照法律法规的要求及时向您告知:安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们将及时将事件相关情况以邮件、信函、电话、推送通知等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。").append("<br>");
		// Only this sub-heading in section five is bold white; the others are plain lines.
		stringBuilder.append("<b><font color='#ffffff' >5、注销账号</b><br>");
		stringBuilder.append("您可以通过【我的】-【注销账号】自主申请注销您的账号，我们将在收到请求的十五个工作日内进行处理。如您有任何疑问，请通过以下方式与我们联系").append("<br>");
		// The contact line is plain text, so it is shown but not turned into a link.
		stringBuilder.append("客服邮箱：feedback@support.example").append("<br>");
		stringBuilder.append("您注销上诉账号的行为是不可逆的，我们将停止为您提供产品或服务，不再收集您的个人信息，并依据您的要求删除与您账号相关的个人信息或做匿名化处理，但法律法规另有规定或监管部门另有要求除外。");

		// Section six covers minors. Each top-level heading repeats the same <big><b><font>
		// pattern with its number written into the literal.
		stringBuilder.append("<br><br><big><b><font color='#ffffff'>六、未成年人的个人信息保护</b></big><br>");
		stringBuilder.append("我们非常重视对未成年人个人信息的保护。我们的网站和服务主要面向成人。如您为未成年人的，建议您请您的父母或监护人仔细阅读本隐私权政策，并在征得您的父母或监护人同意的前提下使用我们的服务或向我们提供信息。").append("<br>");
		stringBuilder.append("对于经父母或监护人同意使用我们的产品或服务而收集未成年人个人信息的情况，我们只会在法律法规允许、父母或监护人明确同意或者保护未成年人所必要的情况下使用、共享、转让或披露此信息。").append("<br>");
		stringBuilder.append("如果我们发现自己在未事先获得可证实的父母或法定监护人同意的情况下收集了未成年人的个人信息，则会设法尽快删除相关数据。");

		// Sections seven and eight start with three <br> instead of two, which leaves a wider gap
		// above their headings.
		stringBuilder.append("<br><br><br><big><b><font color='#ffffff'>七、通知和修订</b></big><br>");
		stringBuilder.append("为给您提供更好的服务，我们的业务将不时变化，本隐私政策也将随之调整。未经您明确同意，我们不会削减您依据本隐私政策所应享有的权利。我们会通过在我们网站、移动端上发出更新版本或以其他方式提醒您相关内容的更新，也请您访问我们以便及时了解最新的隐私政策。在前述情况下，若您继续使用我们的服务，即表示同意接受修订后的本政策并受之约束。");

		stringBuilder.append("<br><br><br><big><b><font color='#ffffff'>八、如何联系我们</b></big><br>");
		stringBuilder.append("如果您对于我们的个人信息处理行为存在任何投诉举报需求，您可以通过App上提供的联系方式\\客服系统与我们联系并作充分描述，我们将在验证您身份的30天内答复您的请求并尽力解决。");

		// Html.fromHtml parses the accumulated markup into a Spanned, and setText keeps its spans.
		// The one-argument form is used, so parsing follows the platform's legacy mode.
		policyText.setText(Html.fromHtml(stringBuilder.toString()));
	}
	
	/**
	 * Order matters here. super comes first, then setContentView so that findViewById can find
	 * privacy_policy and btnExit, then the full-screen helper, then the policy text.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		// Runs after the layout is set and before the text is filled. It receives this activity,
		// and what it changes is defined in ActivityUtils.
		ActivityUtils.applyFullScreen(this);
		
		showPrivacyPolicy();
		
		// The exit button only closes this activity. No result is set, and control returns to
		// whatever activity lies below it in the task.
		findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
				
			}
		});
	}
}
