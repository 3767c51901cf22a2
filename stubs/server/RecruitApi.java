package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the app's server: the recruitment area (/hrWork hiring posts,
 * /userApplyJob seeker posts, /userReport, the real-name check), its data in /server/recruit.json.
 * Collected posts go through CollectApi as collectType 5 (hiring) and 6 (seeker).
 */
public class RecruitApi {
    /** The area's data. */
    public static class Data {
        public int nextId = 1;
        public List<Post> hrWorks = new ArrayList<>();
        public List<Post> applyJobs = new ArrayList<>();
        public List<Report> reports = new ArrayList<>();
        /** The users who passed the real-name check. */
        public List<Real> reals = new ArrayList<>();
    }

    /** A hiring post (with workPlace) or a seeker post (with jobStatus); checkStatus 0 in review, 1 published, 2 refused. */
    public static class Post {
        public int id;
        public String userId = "";
        public String jobName = "";
        public String salaryMoney = "";
        public String workExperience = "";
        public String educationExperience = "";
        public String workPlace = "";
        public String jobStatus = "";
        public String jobContent = "";
        public String checkStatus = "1";
        public String refuseReason = "";
    }

    /** A report on a post: reportType 4 hiring, 5 seeker; tbId the post's id. */
    public static class Report {
        public String userId = "";
        public String reportType = "";
        public String tbId = "";
        public String reportText = "";
    }

    /** A user's passed real-name check; isBank answers bankStatus "1" for a user without one, else "2". */
    public static class Real {
        public String userId = "";
        public String realName = "";
        public String idCard = "";
    }

    public static void register(Routes routes, Store store) {
        Data data = store.area("recruit", Data.class);
        routes.addSignedIn("/hrWork/list.json", (request, user) -> list(store, data.hrWorks, request));
        routes.addSignedIn("/userApplyJob/list.json", (request, user) -> list(store, data.applyJobs, request));
        routes.addSignedIn("/hrWork/myList.json", (request, user) -> mine(data.hrWorks, user));
        routes.addSignedIn("/userApplyJob/myList.json", (request, user) -> mine(data.applyJobs, user));
        routes.addSignedIn("/hrWork/detail.json", (request, user) -> detail(store, data.hrWorks, request, user, "hrWorkDetail", "5"));
        routes.addSignedIn("/userApplyJob/detail.json", (request, user) -> detail(store, data.applyJobs, request, user, "userApplyJobDetail", "6"));
        routes.addSignedIn("/hrWork/addHrWork.json", (request, user) -> add(data, data.hrWorks, request, user));
        routes.addSignedIn("/userApplyJob/addUserApplyJob.json", (request, user) -> add(data, data.applyJobs, request, user));
        routes.addSignedIn("/hrWork/isBank.json", (request, user) ->
                Answer.ok(Collections.singletonMap("bankStatus", real(data, user.userId) == null ? "1" : "2")));
        routes.addSignedIn("/hrWork/saveBank.json", (request, user) -> saveBank(data, request, user));
        routes.addSignedIn("/userReport/saveReport.json", (request, user) -> report(data, request, user));
        CollectApi.kind(store, "5", tbId -> row(store, published(data.hrWorks, tbId, "")));
        CollectApi.kind(store, "6", tbId -> row(store, published(data.applyJobs, tbId, "")));
    }

    /** The post with this id that is published or belongs to the owner ("" for none), or null. */
    private static Post published(List<Post> posts, String id, String owner) {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(id) && ("1".equals(p.checkStatus) || p.userId.equals(owner))) {
                return p;
            }
        }
        return null;
    }

    /** A post as the app's rows and details read it: the post with its poster's name, picture, sex, age and city; null for null. */
    private static JsonObject row(Store store, Post p) {
        if (p == null) {
            return null;
        }
        JsonObject row = Answer.GSON.toJsonTree(p).getAsJsonObject();
        Store.User u = store.user(p.userId);
        String[] birth = u.userBirthday.split("-");
        row.addProperty("userName", u.userName);
        row.addProperty("icoImg", u.icoImg);
        row.addProperty("userSex", u.userSex);
        row.addProperty("age", birth.length < 3 ? "" : String.valueOf(Period.between(LocalDate.of(Integer.parseInt(birth[0]),
                Integer.parseInt(birth[1]), Integer.parseInt(birth[2])), LocalDate.now()).getYears()));
        row.addProperty("city", u.userAdd);
        row.addProperty("userAddress", u.userAdd);
        return row;
    }

    /** The published posts whose name or content holds the keyword (all when none), newest first. */
    private static Answer list(Store store, List<Post> posts, Request request) {
        String keyword = request.get("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Post p : posts) {
            if ("1".equals(p.checkStatus) && (p.jobName.contains(keyword) || p.jobContent.contains(keyword))) {
                rows.add(0, row(store, p));
            }
        }
        return Answer.ok(CollectApi.page(rows, request));
    }

    /** RecuitMangeRecuitVo: all the user's own posts with their review state, newest first. */
    private static Answer mine(List<Post> posts, Store.User user) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.userId.equals(user.userId)) {
                list.add(0, p);
            }
        }
        return Answer.ok(Collections.singletonMap("list", list));
    }

    /** {name: the detail of a published post or one's own, with isCollect (1 when the user collected it as collectType)}. */
    private static Answer detail(Store store, List<Post> posts, Request request, Store.User user, String name, String collectType) {
        JsonObject row = row(store, published(posts, request.get("id"), user.userId));
        if (row == null) {
            return Answer.refuse("该信息不存在");
        }
        row.addProperty("isCollect", CollectApi.isCollected(store, user.userId, collectType, request.get("id")) ? 1 : 0);
        return Answer.ok(Collections.singletonMap(name, row));
    }

    /** Publishes the user's post with the fields its form posts; a name and a content are required. */
    private static Answer add(Data data, List<Post> posts, Request request, Store.User user) {
        Post p = new Post();
        p.jobName = request.get("jobName").trim();
        p.jobContent = request.get("jobContent").trim();
        if (p.jobName.isEmpty()) {
            return Answer.refuse("请输入职位名称");
        }
        if (p.jobContent.isEmpty()) {
            return Answer.refuse("请输入描述");
        }
        p.id = data.nextId++;
        p.userId = user.userId;
        p.salaryMoney = request.get("salaryMoney");
        p.workExperience = request.get("workExperience");
        p.educationExperience = request.get("educationExperience");
        p.workPlace = request.get("workPlace");
        p.jobStatus = request.get("jobStatus");
        posts.add(p);
        return Answer.ok("发布成功", null);
    }

    private static Real real(Data data, String userId) {
        for (Real r : data.reals) {
            if (r.userId.equals(userId)) {
                return r;
            }
        }
        return null;
    }

    /** Records the user's real name and 18-character ID number. */
    private static Answer saveBank(Data data, Request request, Store.User user) {
        Real r = new Real();
        r.userId = user.userId;
        r.realName = request.get("realName").trim();
        r.idCard = request.get("idCard").trim();
        if (r.realName.isEmpty() || r.idCard.length() != 18) {
            return Answer.refuse("请输入真实姓名和18位身份证号");
        }
        if (real(data, user.userId) == null) {
            data.reals.add(r);
        }
        return Answer.ok("实名信息已提交", null);
    }

    /** Saves a report (reportText, reportType 4 or 5, tbId) on a published post. */
    private static Answer report(Data data, Request request, Store.User user) {
        Report r = new Report();
        r.userId = user.userId;
        r.reportType = request.get("reportType");
        r.tbId = request.get("tbId");
        r.reportText = request.get("reportText").trim();
        if (r.reportText.isEmpty()) {
            return Answer.refuse("请选择或填写举报原因");
        }
        if (published("4".equals(r.reportType) ? data.hrWorks : "5".equals(r.reportType) ? data.applyJobs : new ArrayList<>(), r.tbId, "") == null) {
            return Answer.refuse("举报的信息不存在");
        }
        data.reports.add(r);
        return Answer.ok(null);
    }
}
