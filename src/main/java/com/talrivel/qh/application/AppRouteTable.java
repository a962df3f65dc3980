/*
 * Fills ARouter's route map by hand. register hands ARouter two route groups, its own and then a
 * method reference to loadInto, which adds one RouteMeta per path through route. route derives
 * each entry's group from the path's first segment and keys the entry by the full path, so an
 * equal path put later replaces the earlier entry, while different paths to one class each keep
 * their own. Several classes appear under two paths, an ARouterConfig constant beside a module
 * constant or a literal, so callers of either kind reach the same class. A registration failure
 * surfaces as an IllegalStateException.
 */
package com.talrivel.qh.application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.obdevik.ark.h5.router.WebARouterConfig;
import com.obdevik.ark.router.StudyARouterConfig;

import java.util.Map;

/**
 * The route table: each path that the code navigates to, with the class it names. ARouter finds
 * routes by scanning the app's dex for generated classes, and this app has none generated, so the
 * table is registered at start-up through ARouter's public dynamic registration, together with
 * ARouter's own group (its interceptor and autowired services), before ARouter.init reads it.
 */
final class AppRouteTable {

    /**
     * Private so no instance is ever made; every member is static and reached through register.
     */
    private AppRouteTable() {
    }

    /**
     * Package-private, so only code in com.talrivel.qh.application can start the registration.
     */
    static void register() {
        // Each add call is separate, so if this one throws, the table's own group below is never
        // added.
        add(new ARouter$$Group$$arouter());
        // IRouteGroup declares the single method loadInto(Map<String, RouteMeta>), so the static
        // method below fits it as a method reference and no generated class is needed.
        add(AppRouteTable::loadInto);
    }

    /**
     * Called back with ARouter's route map; each route call adds or replaces one entry keyed by
     * its path. Paths come either from the modules' router config constants or from literals
     * written here, and a literal must match what callers pass to ARouter character for character,
     * case included.
     */
    private static void loadInto(Map<String, RouteMeta> routes) {
        // ark study: H5 screens and the web-view service (iqh_web_module)
        route(routes, RouteType.ACTIVITY, WebARouterConfig.H5_COMMON_ACTIVITY, com.obdevik.ark.h5.CommonWebViewActivity.class);
        // A second path to the same CommonWebViewActivity: the common ARouterConfig constant and
        // WebARouterConfig's constant each get their own entry with an identical destination.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.COMMON_WEBVIEW_ACTIVITY, com.obdevik.ark.h5.CommonWebViewActivity.class);
        // A FRAGMENT entry names a Fragment class; navigating to it hands back an instance for the
        // caller to place instead of starting a screen.
        route(routes, RouteType.FRAGMENT, WebARouterConfig.WEB_VIEW_FRAGMENT, com.obdevik.ark.h5.base.WebViewFragment.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.COURSE_DETAIL_ACTIVITY, com.obdevik.ark.h5.coursedetail.CourserDetailActivity.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.COMBINATION_COURSE_DETAIL_ACTIVITY, com.obdevik.ark.h5.coursedetail.CombinationCourseDetailActivity.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.PAY_ORDER_ACTIVITY, com.obdevik.ark.h5.checkout.PayOrderActivity.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.PAY_ORDER_CHECKOUT_ACTIVITY, com.obdevik.ark.h5.checkout.CheckOutActivity.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.PAY_ORDER_CHECKOUT_SUCCESS_ACTIVITY, com.obdevik.ark.h5.checkout.PaySuccessActivity.class);
        route(routes, RouteType.ACTIVITY, WebARouterConfig.ALL_ORDER_ACTIVITY, com.obdevik.ark.h5.order.ArkAllOrderActivity.class);
        // A PROVIDER entry names a service class instead of a screen; the constant declared beside
        // the service interface in IWebViewServiceKtKt is the path callers navigate to.
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IWebViewServiceKtKt.SERVICE_WEB_VIEW, com.obdevik.ark.h5.WebViewService.class);
        // ark study: stage tests, enrolment tasks, class groups, academic analysis
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_STAGE_TEST_ACTIVITY, com.obdevik.ark.stagetest.StageTestActivity.class);
        // These paths are constants of StudyARouterConfig, so their groups follow whatever first
        // segment those constants carry; a constant without a second slash would make route throw
        // while loadInto runs.
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_ENTER_TASK_ACTIVITY, com.obdevik.ark.entertask.EnterTaskActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_CLASS_GROUP_ACTIVITY, com.obdevik.ark.group.StudyClassGroupActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_ACADEMIC_ANALYSIS, com.obdevik.ark.analysis.AcademicAnalysisActivity.class);
        // ark study (legacy helper): the study service, the course guidance page, video study notes, training camps;
        // the older routes of the phone change and the exam-intention survey
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IStudyServiceKtKt.SERVICE_STUDY, com.obdevik.ark.StudyService.class);
        // GuidanceLearningActivity is registered again further down under
        // ARouterConfig.COURSE_GUIDANCE_LEARNING_ACTIVITY, so both constants lead to this one
        // class from the tutorial package.
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_GUIDANCE_LEARNING_ACTIVITY, com.obdevik.ark.tutorial.GuidanceLearningActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.STUDY_NOTE_ACTIVITY, com.obdevik.ark.note.StudyNoteActivity.class);
        // The note screen and its list are separate entries with different RouteTypes: the
        // activity is started as a screen, while the fragment is returned as an instance for a
        // host to place.
        route(routes, RouteType.FRAGMENT, StudyARouterConfig.STUDY_NOTE_LIST_FRAGMENT, com.obdevik.ark.note.StudyNoteListFragment.class);
        route(routes, RouteType.FRAGMENT, StudyARouterConfig.TRAINING_CAMP_COURSE_FRAGMENT, com.obdevik.ark.course.TrainingCampCourseFragment.class);
        // These three entries pair common ARouterConfig constants with classes from the ark
        // module's view.impl packages; a caller needs only the constant string to reach them.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_MODIFY_PHONE_INPUT, com.obdevik.ark.view.impl.mine.ModifyPhoneInputNumActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_COLLECT_INTENTION, com.obdevik.ark.view.impl.preintention.CollectIntentionActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_COLLECT_INTENTION_INFO, com.obdevik.ark.view.impl.preintention.info.CollectIntentionInfoActivity.class);
        // the older guidance route (course calendar) opens the same guidance page: its older copy in view.impl.study stays out
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.COURSE_GUIDANCE_LEARNING_ACTIVITY, com.obdevik.ark.tutorial.GuidanceLearningActivity.class);
        // ark study (book helper): e-books: detail, catalog, study catalog, the reader, annotations, word book, PDF
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.E_BOOK_DETAIL, com.obdevik.ark.book.detail.EBookDetailActivity.class);
        // All e-book paths in this block come from StudyARouterConfig and each names a different
        // class, so no entry here replaces another unless two constants hold the same string.
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_CATALOG, com.obdevik.ark.book.detail.EBookCatalogActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_STUDY_CATALOG, com.obdevik.ark.book.studycatalog.EBookStudyCatalogActivity.class);
        // EBOOK_MAIN opens the politics reader; the English reader has its own constant,
        // EBOOK_ENGLISH_MAIN, a few lines down.
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_MAIN, com.obdevik.ark.book.politics.PoliticsEBookMainActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_ANNOTATIONS, com.obdevik.ark.book.annotations.EBookAnnotationsActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_ENGLISH_NEW_WORD_BOOK, com.obdevik.ark.book.english.word.NewWordBookActivity.class);
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_ENGLISH_PDF, com.obdevik.ark.book.pdf.EBookPdfActivity.class);
        // ark study: the English e-book reader
        route(routes, RouteType.ACTIVITY, StudyARouterConfig.EBOOK_ENGLISH_MAIN, com.obdevik.ark.book.english.EnglishEBookMainActivity.class);
        // login, one-click login and share (com.obdevik.login, jverification, share)
        route(routes, RouteType.ACTIVITY, "/login/ComposeLoginActivity", com.obdevik.login.compose.login.ComposeLoginActivity.class);
        // Literal paths set their group directly: "/login/changePassWord/ChangePasswordActivity"
        // gives group "login", because route cuts at the second slash and ignores deeper segments.
        route(routes, RouteType.ACTIVITY, "/login/changePassWord/ChangePasswordActivity", com.obdevik.login.compose.changePassWord.ChangePasswordActivity.class);
        route(routes, RouteType.ACTIVITY, "/login/cancel/CancelAccountActivity", com.obdevik.login.compose.cancel.CancelAccountActivity.class);
        // "/oldlogin/LoginActivity" puts the older login screen in group "oldlogin", apart from
        // the compose screens of group "login".
        route(routes, RouteType.ACTIVITY, "/oldlogin/LoginActivity", com.obdevik.login.view.impl.LoginActivity.class);
        route(routes, RouteType.ACTIVITY, "/login/view/impl/VerificationCodeActivity", com.obdevik.login.view.impl.VerificationCodeActivity.class);
        // "/arkLogin/service/login" yields group "arkLogin". The case is kept as written, so
        // "/arklogin/service/login" would be a different path and group.
        route(routes, RouteType.PROVIDER, "/arkLogin/service/login", com.obdevik.login.LoginService.class);
        route(routes, RouteType.ACTIVITY, "/share/shareActivity", com.obdevik.share.ui.activity.ShareActivity.class);
        // Differs from the previous path only by a lower-case a. Map keys are matched exactly, so
        // each spelling needs its own entry to reach ShareActivity.
        route(routes, RouteType.ACTIVITY, "/share/shareactivity", com.obdevik.share.ui.activity.ShareActivity.class);
        // "/share/shareactivitybitmap" is a separate path and class, not a suffix match of the
        // ones above; the map is keyed by the whole string.
        route(routes, RouteType.ACTIVITY, "/share/shareactivitybitmap", com.obdevik.share.ui.activity.ShareActivityBitmap.class);
        route(routes, RouteType.PROVIDER, "/arkShare/service/share", com.obdevik.share.aservice.AShareService.class);
        // The same AShareService under a second path, in group "share" instead of "arkShare"; each
        // path gets its own RouteMeta with the same destination.
        route(routes, RouteType.PROVIDER, "/share/shareservice", com.obdevik.share.aservice.AShareService.class);
        // catalogs and downloads (com.obdevik.catalog, com.obdevik.download)
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.ICatalogServiceKtKt.SERVICE_CATALOG, com.obdevik.catalog.CatalogService.class);
        // Catalog fragments and the download screens below share CatalogARouterConfig constants,
        // although the download classes live in com.obdevik.download.
        route(routes, RouteType.FRAGMENT, com.obdevik.router.CatalogARouterConfig.DAILY_TASK_CATALOG_FRAGMENT, com.obdevik.catalog.fragment.DailyTasksCatalogFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.router.CatalogARouterConfig.STUDY_GUIDE_CATALOG_FRAGMENT, com.obdevik.catalog.fragment.StudyGuideCatalogFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.router.CatalogARouterConfig.PLAY_PAGE_CATALOG_FRAGMENT, com.obdevik.catalog.fragment.PlayPageCatalogFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.router.CatalogARouterConfig.PREVIEW_TRAIN_CATALOG_ACTIVITY, com.obdevik.catalog.activity.PreviewTrainCatalogActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.router.CatalogARouterConfig.DOWNLOADING_ACTIVITY, com.obdevik.download.loading.DownloadingActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.router.CatalogARouterConfig.DOWN_LOAD_CURRICULUM_ACTIVITY, com.obdevik.download.curriculum.DownloadCurriculumActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.router.CatalogARouterConfig.DOWN_LOAD_MANAGER_ACTIVITY, com.obdevik.download.manager.DownLoadManagerActivity.class);
        // Mine tab and its screens (com.obdevik.mine)
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/AboutUsActivity", com.obdevik.mine.AboutUsActivity.class);
        // Every literal in the Mine block starts with "/arkMine/", so all of these entries share
        // group "arkMine", whether their middle segment is activity, fragment or service.
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/NetWorkActivity", com.obdevik.mine.network.NetWorkActivity.class);
        // SelectUniversityActivity sits in preintention.college, not in a package matching its
        // path. Only the path string is used to find it.
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/SelectUniversityActivity", com.obdevik.mine.preintention.college.SelectUniversityActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/SettingsActivity", com.obdevik.mine.set.SettingsActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/MessageClassActivity", com.obdevik.mine.message.MessageClassActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/MessageInfoActivity", com.obdevik.mine.message.MessageInfoActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/PersonalInfoActivity", com.obdevik.mine.personal.PersonalInfoActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/CourseReminderActivity", com.obdevik.mine.coursereminder.CourseReminderActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/CollectActivity", com.obdevik.mine.collect.CollectActivity.class);
        // The path says CollectFragment but the class is CollectCourseFragment. The entry ties
        // this exact string to that class, so callers must use the string as written.
        route(routes, RouteType.FRAGMENT, "/arkMine/fragment/CollectFragment", com.obdevik.mine.collect.fragment.CollectCourseFragment.class);
        // CollectQuestionFragment is reachable here and again at the end of loadInto under
        // ARouterConfig.COLLECT_QUESTION_FRAGMENT.
        route(routes, RouteType.FRAGMENT, "/arkMine/fragment/CollectQuestionFragment", com.obdevik.mine.collect.fragment.CollectQuestionFragment.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/HelpCenterActivity", com.obdevik.mine.helpcenter.HelpCenterActivity.class);
        // The older shell has its own HelpFeedbackActivity in com.talrivel.qh, registered near the
        // end under ARouterConfig.ACTIVITY_OLD_FEEDBACK. The two classes share a simple name but
        // are different destinations.
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/HelpFeedbackActivity", com.obdevik.mine.feedback.HelpFeedbackActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/HelpFeedbackHistoryActivity", com.obdevik.mine.feedback.HelpFeedbackHistoryActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/ExamPreparationIntentionActivity", com.obdevik.mine.preintention.exam.ExamPreparationIntentionActivity.class);
        // The success screen's class is PreparationIntentionSuccessActivity in the exam.success
        // package, though its path keeps the ExamPreparationIntention prefix of its siblings.
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/ExamPreparationIntentionSuccessActivity", com.obdevik.mine.preintention.exam.success.PreparationIntentionSuccessActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/ExamPreparationIntentionNextActivity", com.obdevik.mine.preintention.exam.next.ExamPreparationIntentionNextActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/ExamPreparationIntentionInfoActivity", com.obdevik.mine.preintention.exam.info.ExamPreparationIntentionInfoActivity.class);
        route(routes, RouteType.ACTIVITY, "/arkMine/activity/ExamPreparationIntentionInfoTypeActivity", com.obdevik.mine.preintention.exam.info.ExamPreparationIntentionInfoTypeActivity.class);
        // The Mine tab's service is the only PROVIDER in this block. Its middle segment "service"
        // has no effect on the group, which is still "arkMine".
        route(routes, RouteType.PROVIDER, "/arkMine/service/mine", com.obdevik.mine.MineService.class);
        // find tab: free classes, senior sister, Q&A, consult, WeChat projects, study rooms (com.obdevik.find);
        // the legacy /arkfind/ paths of the older shell: its find fragment, and the Q&A screens that read the same extras
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.FIND_FRAGMENT, com.obdevik.find.home.ArkFindFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.FREE_COURSE_FRAGMENT, com.obdevik.find.freeclass.DataPackageFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.SENIOR_SISTER_FRAGMENT, com.obdevik.find.seniorsister.SeniorSisterFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.QA_SPECIAL_FRAGMENT, com.obdevik.find.qa.selected.ArkQASpecialFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.CONSULT_FRAGMENT, com.obdevik.find.consult.ArkConsultFragment.class);
        // ArkQAFragment also sits under ARouterConfig.FIND_ARK_QUESTION_FRAGMENT near the end of
        // loadInto, so either constant yields the same fragment class.
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.FIND_ARK_QUESTION_FRAGMENT, com.obdevik.find.qa.qalist.ArkQAFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.find.router.FindARouterConfig.FIND_WECHAT_PROJECT_FRAGMENT, com.obdevik.find.wechat.WeChatProjectFragment.class);
        // The add-question, feedback and question-detail screens each appear twice: under
        // FindARouterConfig here and under the legacy ARouterConfig constants below, with the same
        // destination classes.
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.FIND_ARK_ADD_QUESTION_ACTIVITY, com.obdevik.find.qa.addquestion.ArkAddQuestionActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.FIND_ARK_QA_FEED_BACK_ACTIVITY, com.obdevik.find.qa.feedback.ArkQAFeedBackActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.FIND_ARK_MY_QA_LIST_ACTIVITY, com.obdevik.find.qa.my.ArkMyQAListActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.FIND_ARK_SELECT_QA_LIST_ACTIVITY, com.obdevik.find.qa.selected.ArkSelectQAListActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.FIND_ARK_QUESTION_DETAIL_ACTIVITY, com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity.class);
        // The study-room list, profile and detail screens each have their own constant and their
        // own package under com.obdevik.find.studyroom.
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.STUDY_ROOM_LIST_ACTIVITY, com.obdevik.find.studyroom.list.StudyRoomListActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.STUDY_ROOM_PROFILE_ACTIVITY, com.obdevik.find.studyroom.profile.StudyRoomProfileActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.find.router.FindARouterConfig.STUDY_ROOM_DETAIL_ACTIVITY, com.obdevik.find.studyroom.detail.StudyRoomDetailActivity.class);
        // The Find service provider, keyed by the constant declared with its interface in
        // IFindServiceKtKt.
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IFindServiceKtKt.SERVICE_FIND, com.obdevik.find.FindService.class);
        // This is com.obdevik.find.ArkFindFragment, a different class from
        // com.obdevik.find.home.ArkFindFragment at the top of the block. The full names keep them
        // apart, and the two constants must hold different strings or the later put replaces the
        // earlier entry.
        route(routes, RouteType.FRAGMENT, com.obdevik.common.router.ARouterConfig.FIND_FRAGMENT, com.obdevik.find.ArkFindFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.FIND_ARK_QUESTION_DETAIL_ACTIVITY, com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.FIND_ARK_ADD_QUESTION_ACTIVITY, com.obdevik.find.qa.addquestion.ArkAddQuestionActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.FIND_ARK_QAFEEDBACK_ACTIVITY, com.obdevik.find.qa.feedback.ArkQAFeedBackActivity.class);
        // question bank (com.obdevik.tk): the practice tab's pages and screens, and its service
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_MAIN_FRAGMENT, com.obdevik.tk.ArkTkMainFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_WORD_LIST_FRAGMENT, com.obdevik.tk.fragment.makequestion.tab.ArkTkWordListFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_LONG_AND_DIFFICULT_LIST_FRAGMENT, com.obdevik.tk.fragment.makequestion.tab.ArkTkLongAndDifficultListFragment.class);
        // The real-question list exists as both a fragment and an activity under two constants, so
        // a host can embed it or open it as a screen.
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_REAL_QUESTION_LIST_FRAGMENT, com.obdevik.tk.realquestion.RealQuestionListFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_REAL_QUESTION_LIST_ACTIVITY, com.obdevik.tk.realquestion.RealQuestionListActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_MOCK_EXAM_LIST_ACTIVITY, com.obdevik.tk.mock.MockExamListActivity.class);
        // Collections and errors follow the same pattern: a fragment entry and a separate list
        // activity, each with its own constant and class.
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_COLLECT_LIST_FRAGMENT, com.obdevik.tk.fragment.ArkTkCollectFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_COLLECT_LIST_ACTIVITY, com.obdevik.tk.collect.TkCollectListActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_ERROR_QUESTION_LIST_ACTIVITY, com.obdevik.tk.error.TkErrorListActivity.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_ERROR_FRAGMENT, com.obdevik.tk.fragment.ArkTkErrorFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_ANSWER_REPORT_ACTIVITY, com.obdevik.tk.result.ArkTkAnswerReportActivity.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_MATERIAL_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_QUESTION_NOTE_ACTIVITY, com.obdevik.tk.note.TkQuestionBankNoteActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_QUESTION_ADD_AND_EDIT_NOTE_ACTIVITY, com.obdevik.tk.note.TkQuestionBankAddAndEditNoteActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_KNOWLEDGE_ACTIVITY, com.obdevik.tk.knowledge.KnowledgeActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_INTELLIGENT_PAPER_MATH_ACTIVITY, com.obdevik.tk.knowledge.IntelligentPaperMathActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_RECORD_QUESTION_ACTIVITY, com.obdevik.tk.recordquestion.RecordQuestionActivity.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_QUESTION_ANALYSIS_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkQuestionAnalysisFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_KNOWLEDGE_LIST_FRAGMENT, com.obdevik.tk.knowledge.KnowledgeListFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_SINGLE_QUESTION_ACTIVITY, com.obdevik.tk.main.TkSingleQuestionActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_ERROR_MAKE_QUESTION_ACTIVITY, com.obdevik.tk.main.TkErrorMakeQuestionActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_MAKE_QUESTION_ACTIVITY, com.obdevik.tk.main.TkMakeQuestionActivity.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_MAKE_QUESTION_START_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkMakeQuestionStartFragment.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_KNOWLEDGE_NEXT_ACTIVITY, com.obdevik.tk.knowledge.KnowledgeNextActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_QUESTION_RANKING_LIST_ACTIVITY, com.obdevik.tk.result.ArkTkRankingListActivity.class);
        // Question analysis has both a fragment entry and this activity entry. The RouteType
        // decides whether a caller gets an instance or a started screen.
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_QUESTION_ANALYSIS_ACTIVITY, com.obdevik.tk.main.TkQuestionAnalysisActivity.class);
        // Answer records are split into three fragment routes, for test papers, exercises and mock
        // exams, each its own class in com.obdevik.tk.fragment.
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_RECORD_TEST_PAPER_FRAGMENT, com.obdevik.tk.fragment.ArkTkRecordTestPaperFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_RECORD_EXERCISE_FRAGMENT, com.obdevik.tk.fragment.ArkTkRecordExerciseFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_RECORD_MOCK_EXAM_FRAGMENT, com.obdevik.tk.fragment.ArkTkRecordTestMockExamFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_SENTENCE_PATTERN_QUESTION_FRAGMENT, com.obdevik.tk.fragment.makequestion.sentence.ArkTkSentencePatternQuestionFragment.class);
        // The answering fragments for the different question types come from two packages,
        // makequestion and makequestion.tab. route needs only the class object, so the package
        // split has no effect on lookup.
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_CHOICE_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_SUBJECT_FRAGMENT, com.obdevik.tk.fragment.ArkTkSubjectFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_BLANK_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkFillBlankFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_LISTENING_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_READ_QUESTION_FRAGMENT, com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_COMPOSITION_FRAGMENT, com.obdevik.tk.fragment.makequestion.ArkTkCompositionFragment.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_TRANSLATION_FRAGMENT, com.obdevik.tk.fragment.makequestion.tab.ArkTkTranslationFragment.class);
        // question bank (com.obdevik.tk), read/write special: the subject page's quick links 7/8 open it
        route(routes, RouteType.ACTIVITY, com.obdevik.tk.router.TkARouterConfig.FIND_TK_READ_SPECIAL_ACTIVITY, com.obdevik.tk.readwirte.ReadAndWriteSpecialActivity.class);
        // The list fragment goes with the read/write special activity on the line above; both take
        // their paths from TkARouterConfig.
        route(routes, RouteType.FRAGMENT, com.obdevik.tk.router.TkARouterConfig.FIND_TK_READ_SPECIAL_LIST_FRAGMENT, com.obdevik.tk.readwirte.ReadAndWriteSpecialListFragment.class);
        // Question-bank service provider, keyed by the constant in IQuestionBankServiceKtKt.
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IQuestionBankServiceKtKt.SERVICE_QUESTION_BANK, com.obdevik.tk.QuestionBankService.class);
        // app shell and home tab (com.qh.main, com.quarivik.home)
        route(routes, RouteType.ACTIVITY, com.qh.main.router.MainARouterConfig.LAUNCH, com.qh.main.activity.launch.LaunchActivity.class);
        // This is com.qh.main.activity.main.MainActivity. A second MainActivity from
        // com.talrivel.qh is registered later under ARouterConfig.ACTIVITY_MAIN, so the two
        // constants pick different main screens.
        route(routes, RouteType.ACTIVITY, com.qh.main.router.MainARouterConfig.MAIN, com.qh.main.activity.main.MainActivity.class);
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IMainServiceKtKt.SERVICE_MAIN, com.qh.main.MainService.class);
        // Every home path comes from HomeARouterConfig. The select-course fragments are spread
        // over the select and select.live packages.
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_LIST_FRAGMENT, com.quarivik.home.main.select.SelectCourseFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_COURSE_CLASS, com.quarivik.home.main.select.SelectCourseClassFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_COURSE_LIVE_CLASS, com.quarivik.home.main.select.live.SelectCourseLiveFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_CLASS, com.quarivik.home.main.select.live.SelectCourseTopicFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_HOT_COURSE_FRAGMENT, com.quarivik.home.main.select.SelectCourseHotFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_TOP_ADVERTISEMENT_FRAGMENT, com.quarivik.home.main.select.topadvert.HomeTopAdvertisementFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_CENTER_ADVERT_FRAGMENT, com.quarivik.home.main.select.centeradvert.HomeCenterAdvertFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_COURSE_FRAGMENT, com.quarivik.home.main.other.HomeCourseFragment.class);
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_COMMON_FRAGMENT, com.quarivik.home.main.recommend.HomeCommonFragment.class);
        // HomeCourseFragment and HomeUrlFragment share the main.other package but have separate
        // constants, so each needs its own entry.
        route(routes, RouteType.FRAGMENT, com.quarivik.home.router.HomeARouterConfig.HOME_URL_FRAGMENT, com.quarivik.home.main.other.HomeUrlFragment.class);
        route(routes, RouteType.ACTIVITY, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_LIST_ACTIVITY, com.quarivik.home.main.select.live.SelectCourseTopicListActivity.class);
        route(routes, RouteType.ACTIVITY, com.quarivik.home.router.HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_DETAIL_ACTIVITY, com.quarivik.home.main.select.live.SelectCourseTopicDetailActivity.class);
        // Home service provider; like the other services, its key is declared beside the interface
        // in the common iservice package.
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IHomeServiceKtKt.SERVICE_HOME, com.quarivik.home.HomeService.class);
        // video rooms and players (com.obdevik VideoService, record, living, replay, ccvideo fragment/ai): the video
        // service the study, home and find pages open lessons through, and the screens it opens
        route(routes, RouteType.PROVIDER, com.obdevik.common.iservice.IVideoServiceKtKt.SERVICE_VIDEO, com.obdevik.VideoService.class);
        // The recorded-video player from the record.main package. The older recorded player in the
        // record package is registered separately under an ARouterConfig constant.
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.RECORD_VIDEO_PLAY, com.obdevik.record.main.RecordVideoActivity.class);
        // PdfActivity, PdfManagerActivity and ArkPdfActivity are three separate classes in
        // com.obdevik.pdf, each behind its own VideoARouterConfig constant.
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.PDF_ACTIVITY, com.obdevik.pdf.PdfActivity.class);
        route(routes, RouteType.FRAGMENT, com.obdevik.router.VideoARouterConfig.FRAGMENT_AI_STUDENT_ASSISTANCE, com.obdevik.ccvideo.fragment.ai.AiStudentAssistanceFragment.class);
        // video: lecture PDFs and the question-bank listening audio
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.PDF_MANAGER_ACTIVITY, com.obdevik.pdf.PdfManagerActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.ARK_PDF_ACTIVITY, com.obdevik.pdf.ArkPdfActivity.class);
        // The listening-audio fragment's path comes from IVideoServiceKtKt rather than
        // VideoARouterConfig. Its group is still just the first segment of that constant.
        route(routes, RouteType.FRAGMENT, com.obdevik.common.iservice.IVideoServiceKtKt.FIND_TK_AUDIO_FRAGMENT, com.obdevik.audio.AudioFragment.class);
        // video: the replay screen the lesson entry opens
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.LIVING_VIDEO_REPLAY_PLAY, com.obdevik.replay.ReplayPlayActivity.class);
        // video: the CC live room the live-class entry (LiveVideoLoginHelper) opens after its login
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.LIVING_VIDEO_PLAY_NEW, com.obdevik.living.LivePlayActivity.class);
        // video: the legacy course calendar's recorded-lesson and replay routes (ArouterTurn): the older recorded
        // player, and the replay screen (the older MVP replay screen is its second copy and stays out)
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_RECORDING_VIDEO_PLAY, com.obdevik.record.RecordingReplayVideoPlayActivity.class);
        // ReplayPlayActivity is also registered under VideoARouterConfig.LIVING_VIDEO_REPLAY_PLAY
        // above; this ARouterConfig constant is a second path to the same class.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_LIVING_VIDEO_REPLAY_PLAY, com.obdevik.replay.ReplayPlayActivity.class);
        // video: the Baijiayun live room the lesson entry opens
        route(routes, RouteType.ACTIVITY, com.obdevik.router.VideoARouterConfig.LIVING_VIDEO_PLAY_BJY, com.obdevik.living.bjylive.LivePlayBJYActivity.class);
        // video: the older download manager (mine tab "我的下载", the study tab's all-courses download entry)
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ARK_DOWNLOAD_MAIN, com.obdevik.ccvideo.download.main.ArkDownLoadMainActivity.class);
        // the newer course catalog that the download manager and the players host
        route(routes, RouteType.FRAGMENT, com.obdevik.router.VideoARouterConfig.FRAGMENT_COURSE_CATALOG, com.obdevik.ccvideo.catalog.ui.CourseCatalogFragment.class);
        // the older shell's screens that the route strings of ArouterTurn name (com.talrivel.qh)
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_OLD_FEEDBACK, com.talrivel.qh.activity.systemset.HelpFeedbackActivity.class);
        // The com.talrivel.qh shell's screens are reached through common ARouterConfig constants,
        // so code holding only the constant can open them.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_CUSTOMER_SERVICE_ACTIVITY, com.talrivel.qh.activity.h5.CustomerServiceWebActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_OLD_MY_AGREEMENT, com.talrivel.qh.activity.personal.MyProtocolActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_RE_READ_ACTIVITY, com.talrivel.qh.activity.reread.RereadActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_SERVICE_AGREEMENT, com.talrivel.qh.activity.register.RegisterAgreementActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_CHANGE_BASE_URL, com.talrivel.qh.activity.systemset.ChangeBaseUrlActivityActivity.class);
        // its main screen, the Find tab's punch list and service, the QR scanner, and the legacy Q&A list of one
        // subject it opens (messages, catalogue)
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_MAIN, com.talrivel.qh.activity.main.MainActivity.class);
        // PunchFragment is a FRAGMENT route, so callers receive an instance. The entry on the next
        // line is the matching PROVIDER.
        route(routes, RouteType.FRAGMENT, com.obdevik.common.router.ARouterConfig.FIND_PUNCH_FRAGMENT, com.talrivel.qh.fragment.PunchFragment.class);
        route(routes, RouteType.PROVIDER, com.obdevik.common.router.ARouterConfig.AROUTER_FIND_PUNCH_SERVICE, com.talrivel.qh.listener.AFindPuchService.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_OLD_QRCODE, com.talrivel.qh.activity.qrcode.QRCodeActivity.class);
        // The legacy Q&A list activity lives in com.obdevik.find, yet its constant comes from
        // common ARouterConfig, like the shell's screens around it.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.FIND_ARK_QALIST_ACTIVITY, com.obdevik.find.ArkQAListActivity.class);
        // Second entry for ArkQAFragment, beside the FindARouterConfig one in the find block.
        route(routes, RouteType.FRAGMENT, com.obdevik.common.router.ARouterConfig.FIND_ARK_QUESTION_FRAGMENT, com.obdevik.find.qa.qalist.ArkQAFragment.class);
        // its H5 pages, its recorded player, and the question-collection page its collections page holds
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_TEXT_WEB_VIEW, com.talrivel.qh.activity.h5.SpecialTopicActivity.class);
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_OLD_COURSE_DETAIL, com.talrivel.qh.activity.h5.course.H5CourseDetailActivity.class);
        // The shell's CC media player keeps its ARouterConfig.ACTIVITY_OLD_MEDIA_PLAY path. It is
        // a separate class from the record players in com.obdevik.
        route(routes, RouteType.ACTIVITY, com.obdevik.common.router.ARouterConfig.ACTIVITY_OLD_MEDIA_PLAY, com.talrivel.qh.ccvideo.player.MediaPlayCCActivity.class);
        // Same CollectQuestionFragment as the literal "/arkMine/fragment/CollectQuestionFragment"
        // in the Mine block. If this constant holds a different string, both entries remain; if it
        // holds that literal, this put replaces the earlier entry with an equal one.
        route(routes, RouteType.FRAGMENT, com.obdevik.common.router.ARouterConfig.COLLECT_QUESTION_FRAGMENT, com.obdevik.mine.collect.fragment.CollectQuestionFragment.class);
    }

    /**
     * Turns one path into a RouteMeta and stores it under that path. An existing entry with the
     * same path is replaced, since this is a plain Map.put.
     */
    private static void route(Map<String, RouteMeta> routes, RouteType type, String path, Class<?> destination) {
        // The group is the text between the first character and the second slash:
        // "/arkMine/activity/AboutUsActivity" gives "arkMine". A path with no slash after index 0,
        // such as "/share", makes indexOf return -1 and substring throw, which aborts loadInto.
        // The first character is skipped without checking that it is a slash.
        String group = path.substring(1, path.indexOf('/', 1));
        // null declares no parameter-type map for these routes. -1 and Integer.MIN_VALUE are the
        // priority and extras values the Route annotation uses when none are given.
        routes.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
    }

    /**
     * Wraps ARouter's dynamic registration so that register need not declare its checked
     * exception.
     */
    private static void add(IRouteGroup group) {
        try {
            // The group-name argument is left null; each RouteMeta already carries its own group,
            // set by route.
            LogisticsCenter.addRouteGroupDynamic(null, group);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked with the cause attached, so the reflective failure propagates out
            // of register with its original exception.
            throw new IllegalStateException(e);
        }
    }
}
