// Stand-in for the native static-analysis engine, which cannot be had here.
// A small JNI library behind com.zalridor.bridge.caller.BridgeCaller: it keeps projects as folders
// holding a file list, analyses files with a few line checks of its own, and answers every call
// from its input and its own state. It is not the real engine.
#include <jni.h>

#include <dlfcn.h>
#include <sys/stat.h>

#include <algorithm>
#include <cstdlib>
#include <filesystem>
#include <fstream>
#include <map>
#include <sstream>
#include <string>
#include <vector>

namespace fs = std::filesystem;

namespace {

const char* const PROJECT_FILE = "project.qaf";
const char* const RESULTS_FILE = "results.lst";
const char* const LANGUAGE_NAMES[] = {"C", "CPP", "CS", "JAVA", "UNKNOWN"};
const int UI_LANGUAGES[] = {0, 1};
const size_t MAX_LINE = 80;

struct FileEntry {
    int language;
    std::string extraArgs;
    std::string path;
};

struct Diag {
    std::string id;
    int level;
    std::string text;  // template, may hold XML entities and %s placeholders
    std::vector<std::string> params;
    bool suppressed;
    std::vector<Diag> subs;
};

struct Rule {
    std::string id, name, text, group, parent;
};

// The engine's own rule set: rules in groups (R4 is a child of R1), and the rules of each message.
const Rule RULES[] = {
    {"R1", "Line length", "Lines should fit on a screen.", "Layout", ""},
    {"R4", "Trailing whitespace", "Lines should not end in blanks.", "Layout", "R1"},
    {"R2", "No goto", "Do not use goto.", "Control flow", ""},
    {"R3", "Structured jumps", "Jumps must keep the control flow structured.", "Control flow", ""},
};
const std::multimap<std::string, std::string> MESSAGE_RULES = {
    {"QA0001", "R1"}, {"QA0002", "R2"}, {"QA0002", "R3"}, {"QA0003", "R3"}, {"QA0004", "R4"}};

struct State {
    std::string key, workspace, userLibrary, licenseServer, logFile, activeCct;
    std::vector<std::string> ccts;
    int cctMode = 0;
    long debugLevel = 0;
    int currentLanguage = 0;
    std::string projectDir, resultsDir;
    std::vector<FileEntry> files;
    std::map<std::string, long long> results;  // file -> its modification time when analysed
} st;

std::string str(JNIEnv* env, jstring s) {
    if (s == nullptr) return "";
    const char* c = env->GetStringUTFChars(s, nullptr);
    std::string r(c);
    env->ReleaseStringUTFChars(s, c);
    return r;
}

jstring jstr(JNIEnv* env, const std::string& s) { return env->NewStringUTF(s.c_str()); }

// The engine leaves '&' raw in the XML it hands back as bytes; the facade escapes it.
jbyteArray bytes(JNIEnv* env, std::string s) {
    for (size_t i = s.find("&amp;"); i != std::string::npos; i = s.find("&amp;", i + 1)) s.erase(i + 1, 4);
    jbyteArray a = env->NewByteArray(static_cast<jsize>(s.size()));
    env->SetByteArrayRegion(a, 0, static_cast<jsize>(s.size()), reinterpret_cast<const jbyte*>(s.data()));
    return a;
}

void trace(const std::string& call) {
    if (st.debugLevel > 0 && !st.logFile.empty()) {
        std::ofstream(st.logFile, std::ios::app) << call << "\n";
    }
}

std::string escape(const std::string& s) {
    std::string r;
    for (char c : s) {
        switch (c) {
            case '&': r += "&amp;"; break;
            case '<': r += "&lt;"; break;
            case '>': r += "&gt;"; break;
            case '"': r += "&quot;"; break;
            default: r += c;
        }
    }
    return r;
}

std::string el(const std::string& name, const std::string& text) {
    return "<" + name + ">" + escape(text) + "</" + name + ">";
}

std::string join(const std::vector<std::string>& parts, const std::string& sep) {
    std::string r;
    for (size_t i = 0; i < parts.size(); ++i) r += (i ? sep : "") + parts[i];
    return r;
}

std::vector<std::string> split(const std::string& s, char sep) {
    std::vector<std::string> r;
    std::stringstream in(s);
    std::string part;
    while (std::getline(in, part, sep)) {
        if (!part.empty()) r.push_back(part);
    }
    return r;
}

long long mtime(const std::string& path) {
    struct stat sb;
    if (stat(path.c_str(), &sb) != 0) return -1;
    return static_cast<long long>(sb.st_mtim.tv_sec) * 1000000000LL + sb.st_mtim.tv_nsec;
}

std::string home() {
    const char* h = getenv("HOME");
    return h ? h : "/tmp";
}

std::string installPath() {
    Dl_info info;
    dladdr(reinterpret_cast<void*>(&installPath), &info);
    return fs::path(info.dli_fname).parent_path().string();
}

// Folder entries under dir, by name; folders only when dirsOnly.
std::vector<std::string> listNames(const fs::path& dir, bool dirsOnly) {
    std::vector<std::string> names;
    std::error_code ec;
    if (!fs::is_directory(dir, ec)) return names;
    for (const auto& e : fs::directory_iterator(dir, ec)) {
        if (!dirsOnly || e.is_directory()) names.push_back(e.path().filename().string());
    }
    std::sort(names.begin(), names.end());
    return names;
}

FileEntry* findFile(const std::string& path) {
    for (auto& f : st.files) {
        if (f.path == path) return &f;
    }
    return nullptr;
}

void save() {
    if (st.projectDir.empty()) return;
    std::ofstream list(fs::path(st.projectDir) / PROJECT_FILE);
    for (const auto& f : st.files) list << f.language << '\t' << f.extraArgs << '\t' << f.path << '\n';
    fs::create_directories(st.resultsDir);
    std::ofstream res(fs::path(st.resultsDir) / RESULTS_FILE);
    for (const auto& r : st.results) res << r.second << '\t' << r.first << '\n';
}

void load() {
    st.files.clear();
    st.results.clear();
    std::ifstream list(fs::path(st.projectDir) / PROJECT_FILE);
    std::string line;
    while (std::getline(list, line)) {
        size_t a = line.find('\t'), b = line.find('\t', a + 1);
        if (a == std::string::npos || b == std::string::npos) continue;
        st.files.push_back({std::atoi(line.substr(0, a).c_str()), line.substr(a + 1, b - a - 1), line.substr(b + 1)});
    }
    std::ifstream res(fs::path(st.resultsDir) / RESULTS_FILE);
    while (std::getline(res, line)) {
        size_t a = line.find('\t');
        if (a != std::string::npos) st.results[line.substr(a + 1)] = std::atoll(line.substr(0, a).c_str());
    }
}

void openProject(const std::string& projDir, const std::string& resultsDir) {
    st.projectDir = projDir;
    st.resultsDir = (fs::path(projDir) / (resultsDir.empty() ? "results" : resultsDir)).string();
    load();
}

void analyse(const std::string& path) {
    long long t = mtime(path);
    if (t < 0) {
        st.results.erase(path);
    } else {
        st.results[path] = t;
    }
}

// The engine's checks, one pass over the file's lines.
std::vector<Diag> check(const std::string& path) {
    std::vector<Diag> diags;
    std::ifstream in(path);
    std::string line;
    for (int n = 1; std::getline(in, line); ++n) {
        std::string no = std::to_string(n);
        bool suppressed = line.find("qa-suppress") != std::string::npos;
        if (line.size() > MAX_LINE) {
            diags.push_back({"QA0001", 1, "Line %s is %s characters long.", {no, std::to_string(line.size())}, suppressed, {}});
        }
        size_t g = line.find("goto ");
        if (g != std::string::npos) {
            std::string label = line.substr(g + 5);
            label = label.substr(0, label.find_first_of("; \t"));
            Diag d{"QA0002", 2, "Use of &apos;goto&apos; on line %s.", {no}, suppressed, {}};
            d.subs.push_back({"QA0003", 0, "Jumps to label %s.", {label}, suppressed, {}});
            diags.push_back(d);
        }
        if (!line.empty() && (line.back() == ' ' || line.back() == '\t')) {
            diags.push_back({"QA0004", 0, "Trailing whitespace on line %s.", {no}, suppressed, {}});
        }
    }
    return diags;
}

std::string diagXml(const Diag& d) {
    std::string x = "<QAD><QAM>" + el("UMID", d.id) + el("HFL", installPath() + "/help/messages/" + d.id + ".html") +
                    el("ML", std::to_string(d.level)) + el("MN", d.id.substr(2)) + el("MT", d.text) +
                    el("P", "zalridor-stub") + "</QAM>" + el("SS", d.suppressed ? "1" : "0") +
                    el("SD", d.subs.empty() ? "false" : "true");
    for (const auto& s : d.subs) x += diagXml(s);
    for (const auto& p : d.params) x += el("MP", p);
    return x + "</QAD>";
}

std::string item(const std::string& tag, int type, const std::string& name, const std::string& data, int total,
                 int active, const std::string& children) {
    return "<" + tag + ">" + el("Ty", std::to_string(type)) + el("N", name) + el("D", data) +
           el("To", std::to_string(total)) + el("A", std::to_string(active)) + children + "</" + tag + ">";
}

std::string treesXml(bool recurse) {
    std::string fileItems;
    int total = 0, active = 0;
    std::map<std::string, std::vector<std::pair<std::string, int>>> messageFiles;  // message -> (file, count)
    std::map<std::string, int> messageLevel, messageActive;
    for (const auto& f : st.files) {
        auto r = st.results.find(f.path);
        int type = 1, count = 0, act = 0;
        if (r != st.results.end()) {
            type = r->second == mtime(f.path) ? 2 : 3;
            std::map<std::string, int> perMessage;
            for (const auto& d : check(f.path)) {
                ++count;
                act += d.suppressed ? 0 : 1;
                ++perMessage[d.id];
                messageLevel[d.id] = d.level;
                messageActive[d.id] += d.suppressed ? 0 : 1;
            }
            for (const auto& m : perMessage) messageFiles[m.first].push_back({f.path, m.second});
        }
        total += count;
        active += act;
        fileItems += item("SI", type, fs::path(f.path).filename().string(), f.path, count, act, "");
    }
    std::string projectName = fs::path(st.projectDir).filename().string();
    std::string ft = recurse ? item("SI", 0, "Source files", st.projectDir, total, active, fileItems) : "";
    std::string mt, rt;
    std::map<std::string, int> ruleCount;
    for (const auto& m : messageFiles) {
        std::string files;
        int count = 0;
        for (const auto& f : m.second) {
            files += item("SI", 1, fs::path(f.first).filename().string(), f.first, f.second, f.second, "");
            count += f.second;
        }
        mt += item("SI", 5 + messageLevel[m.first], m.first, m.first, count, messageActive[m.first], files);
        auto range = MESSAGE_RULES.equal_range(m.first);
        for (auto it = range.first; it != range.second; ++it) ruleCount[it->second] += count;
    }
    std::map<std::string, std::string> groupItems;
    for (const auto& r : RULES) {
        groupItems[r.group] += item("SI", 4, r.name, r.id, ruleCount[r.id], ruleCount[r.id], "");
    }
    for (const auto& g : groupItems) rt += item("SI", 0, g.first, g.first, 0, 0, g.second);
    return "<Tr>" + item("FT", 0, projectName, st.projectDir, total, active, ft) +
           item("MT", 0, "Messages", "", total, active, recurse ? mt : "") +
           item("RT", 0, "Rules", "", total, active, recurse ? rt : "") + "</Tr>";
}

std::string ruleXml(const Rule& r) {
    std::string x = "<Rule>" + el("Id", r.id) + el("Name", r.name) + el("Text", r.text) +
                    el("HelpFile", installPath() + "/help/rules/" + r.id + ".html");
    for (const auto& c : RULES) {
        if (c.parent == r.id) x += ruleXml(c);
    }
    return x + "</Rule>";
}

}  // namespace

#define JNI(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_zalridor_bridge_caller_BridgeCaller_##name

JNI(jint, initApi)(JNIEnv* env, jobject, jstring key) {
    st.key = str(env, key);
    trace("initApi(" + st.key + ")");
    return 0;
}

JNI(void, setBindKey)(JNIEnv* env, jobject, jstring key) {
    st.key = str(env, key);
    trace("setBindKey(" + st.key + ")");
}

JNI(void, initDeploymentInfo)(JNIEnv*, jobject) {
    trace("initDeploymentInfo()");
    fs::create_directories(home() + "/.zalridor/app");
}

// Saves the open project and forgets every setting.
void shutdown(const std::string& call) {
    trace(call);
    save();
    st = State();
}

JNI(void, shutdownApi)(JNIEnv*, jobject) { shutdown("shutdownApi()"); }

JNI(void, shutdownApp)(JNIEnv*, jobject) { shutdown("shutdownApp()"); }

JNI(void, clearCachedObjects)(JNIEnv*, jobject) {
    trace("clearCachedObjects()");
    if (!st.projectDir.empty()) load();
}

JNI(jlong, createProject)(JNIEnv* env, jobject, jstring name, jstring, jstring, jstring, jstring) {
    std::string dir = str(env, name);
    trace("createProject(" + dir + ")");
    std::error_code ec;
    fs::create_directories(dir, ec);
    if (ec || dir.empty()) return 1;
    fs::path list = fs::path(dir) / PROJECT_FILE;
    if (!fs::exists(list)) std::ofstream(list).flush();
    return fs::exists(list) ? 0 : 1;
}

JNI(jboolean, isQAFProject)(JNIEnv* env, jobject, jstring, jstring location) {
    std::string dir = str(env, location);
    trace("isQAFProject(" + dir + ")");
    return !dir.empty() && fs::exists(fs::path(dir) / PROJECT_FILE);
}

JNI(void, initProjectMngr)(JNIEnv* env, jobject, jstring, jstring projDir, jstring resultsDir) {
    trace("initProjectMngr(" + str(env, projDir) + ")");
    openProject(str(env, projDir), str(env, resultsDir));
}

JNI(void, initResults)(JNIEnv* env, jobject, jstring, jstring projDir, jstring resultsDir) {
    trace("initResults(" + str(env, projDir) + ")");
    openProject(str(env, projDir), str(env, resultsDir));
}

// Drops the results of files that left the project or the disk.
JNI(void, aggregate)(JNIEnv*, jobject) {
    trace("aggregate()");
    for (auto it = st.results.begin(); it != st.results.end();) {
        it = findFile(it->first) && mtime(it->first) >= 0 ? std::next(it) : st.results.erase(it);
    }
}

JNI(jlong, addFile)(JNIEnv* env, jobject, jint language, jstring path, jstring extraArgs, jint, jstring, jint) {
    std::string p = str(env, path);
    trace("addFile(" + p + ")");
    if (st.projectDir.empty() || p.empty()) return 1;
    FileEntry* f = findFile(p);
    if (f) {
        f->language = language;
        f->extraArgs = str(env, extraArgs);
    } else {
        st.files.push_back({language, str(env, extraArgs), p});
    }
    analyse(p);
    save();
    return 0;
}

JNI(jlong, removeFile)(JNIEnv* env, jobject, jstring path) {
    std::string p = str(env, path);
    trace("removeFile(" + p + ")");
    auto it = std::find_if(st.files.begin(), st.files.end(), [&](const FileEntry& f) { return f.path == p; });
    if (it == st.files.end()) return 1;
    st.files.erase(it);
    st.results.erase(p);
    save();
    return 0;
}

JNI(jstring, getFiles)(JNIEnv* env, jobject) {
    trace("getFiles()");
    std::vector<std::string> paths;
    for (const auto& f : st.files) paths.push_back(f.path);
    return jstr(env, join(paths, ";"));
}

JNI(jstring, getFileExtensions)(JNIEnv* env, jobject) {
    trace("getFileExtensions()");
    return jstr(env, ".c;.cpp;.cc;.cxx;.h;.hpp;.java");
}

// Include paths and defines come from the -I and -D arguments the file was added with.
JNI(jstring, getQAFile)(JNIEnv* env, jobject, jstring path) {
    std::string p = str(env, path);
    trace("getQAFile(" + p + ")");
    FileEntry* f = findFile(p);
    if (!f) return jstr(env, "");
    std::vector<std::string> includes, defines;
    std::vector<std::string> args = split(f->extraArgs, ' ');
    for (size_t i = 0; i < args.size(); ++i) {
        std::string a = args[i];
        if (a == "-I" || a == "-D") a += i + 1 < args.size() ? args[++i] : "";
        if (a.rfind("-I", 0) == 0) includes.push_back(a.substr(2));
        if (a.rfind("-D", 0) == 0) defines.push_back(a.substr(2));
    }
    int lang = f->language >= 0 && f->language < 5 ? f->language : 4;
    return jstr(env, "<QAF>" + el("IP", join(includes, ";")) + el("DEF", join(defines, ";")) +
                         el("SL", LANGUAGE_NAMES[lang]) + "</QAF>");
}

JNI(jbyteArray, getDiagnostics)(JNIEnv* env, jobject, jstring path, jstring, jstring, jlong) {
    std::string p = str(env, path);
    trace("getDiagnostics(" + p + ")");
    if (!st.results.count(p)) return bytes(env, "");
    std::string x = "<QAE>";
    for (const auto& d : check(p)) x += diagXml(d);
    return bytes(env, x + "</QAE>");
}

JNI(jboolean, hasResults)(JNIEnv* env, jobject, jstring path) {
    std::string p = str(env, path);
    trace("hasResults(" + p + ")");
    return st.results.count(p) > 0;
}

JNI(jboolean, hasUpToDateResults)(JNIEnv* env, jobject, jstring path) {
    std::string p = str(env, path);
    trace("hasUpToDateResults(" + p + ")");
    auto r = st.results.find(p);
    return r != st.results.end() && r->second == mtime(p);
}

// The files named (separated by U+0019) are analysed again, then the trees of all files are built.
JNI(jbyteArray, getTrees)(JNIEnv* env, jobject, jboolean recurse, jint, jstring fileNames) {
    std::string names = str(env, fileNames);
    trace("getTrees(" + names + ")");
    if (st.projectDir.empty()) return bytes(env, "");
    for (const auto& p : split(names, '\x19')) {
        if (findFile(p)) analyse(p);
    }
    save();
    return bytes(env, treesXml(recurse));
}

JNI(jbyteArray, getMessageRuleMap)(JNIEnv* env, jobject) {
    trace("getMessageRuleMap()");
    std::string x = "<MessageRuleMapping>";
    for (auto it = MESSAGE_RULES.begin(); it != MESSAGE_RULES.end(); it = MESSAGE_RULES.upper_bound(it->first)) {
        x += "<Entry>" + el("Message", it->first);
        auto range = MESSAGE_RULES.equal_range(it->first);
        for (auto r = range.first; r != range.second; ++r) x += el("RuleId", r->second);
        x += "</Entry>";
    }
    return bytes(env, x + "</MessageRuleMapping>");
}

JNI(jbyteArray, getRuleGroups)(JNIEnv* env, jobject) {
    trace("getRuleGroups()");
    std::vector<std::string> groups;
    for (const auto& r : RULES) {
        if (std::find(groups.begin(), groups.end(), r.group) == groups.end()) groups.push_back(r.group);
    }
    std::string x = "<RuleGrouping>";
    for (const auto& g : groups) {
        x += "<Group>";
        for (const auto& r : RULES) {
            if (r.group == g && r.parent.empty()) x += ruleXml(r);
        }
        x += "</Group>";
    }
    return bytes(env, x + "</RuleGrouping>");
}

JNI(void, addCCT)(JNIEnv* env, jobject, jstring name) {
    st.ccts.push_back(str(env, name));
    trace("addCCT(" + st.ccts.back() + ")");
}

JNI(void, setActiveCCT)(JNIEnv* env, jobject, jint liveMode, jstring name) {
    st.cctMode = liveMode;
    st.activeCct = str(env, name);
    trace("setActiveCCT(" + st.activeCct + ")");
}

JNI(jstring, getUserLibrary)(JNIEnv* env, jobject) {
    trace("getUserLibrary()");
    return jstr(env, st.userLibrary);
}

JNI(void, setUserLibrary)(JNIEnv* env, jobject, jstring path) {
    st.userLibrary = str(env, path);
    trace("setUserLibrary(" + st.userLibrary + ")");
}

JNI(jstring, getWorkspace)(JNIEnv* env, jobject) {
    trace("getWorkspace()");
    return jstr(env, st.workspace);
}

JNI(void, setWorkspace)(JNIEnv* env, jobject, jstring path) {
    st.workspace = str(env, path);
    trace("setWorkspace(" + st.workspace + ")");
}

JNI(jstring, getVersionNumber)(JNIEnv* env, jobject) {
    trace("getVersionNumber()");
    return jstr(env, "1.0.0-stub");
}

JNI(jstring, getInstallPath)(JNIEnv* env, jobject) {
    trace("getInstallPath()");
    return jstr(env, installPath());
}

JNI(jstring, getInstallBinaryPath)(JNIEnv* env, jobject) {
    trace("getInstallBinaryPath()");
    return jstr(env, installPath() + "/bin");
}

JNI(jstring, getUserConfigPath)(JNIEnv* env, jobject) {
    trace("getUserConfigPath()");
    return jstr(env, home() + "/.zalridor");
}

JNI(jstring, getUserAppConfigPath)(JNIEnv* env, jobject) {
    trace("getUserAppConfigPath()");
    return jstr(env, home() + "/.zalridor/app");
}

JNI(jstring, getQAFHelp)(JNIEnv* env, jobject, jboolean full) {
    trace("getQAFHelp()");
    return jstr(env, installPath() + (full ? "/help/full/index.html" : "/help/reduced/index.html"));
}

JNI(jstring, getReportTools)(JNIEnv* env, jobject) {
    trace("getReportTools()");
    return jstr(env, join(listNames(fs::path(installPath()) / "reports", false), ";"));
}

// The analysis projects in the workspace.
JNI(jstring, getCMAProjects)(JNIEnv* env, jobject) {
    trace("getCMAProjects()");
    std::vector<std::string> projects;
    for (const auto& name : listNames(st.workspace, true)) {
        if (fs::exists(fs::path(st.workspace) / name / PROJECT_FILE)) projects.push_back(name);
    }
    return jstr(env, join(projects, ";"));
}

// Components are name-version folders under <install>/components.
JNI(jstring, getComponents)(JNIEnv* env, jobject) {
    trace("getComponents()");
    std::string x = "<QAComponents>";
    for (const auto& name : listNames(fs::path(installPath()) / "components", true)) {
        size_t dash = name.rfind('-');
        if (dash == std::string::npos) continue;
        x += "<QAComponent>" + el("Name", name.substr(0, dash)) + el("Version", name.substr(dash + 1)) +
             "<DocPath></DocPath></QAComponent>";
    }
    return jstr(env, x + "</QAComponents>");
}

JNI(jstring, getAvailableLanguages)(JNIEnv* env, jobject) {
    trace("getAvailableLanguages()");
    std::string x = "<QAL>";
    for (int id : UI_LANGUAGES) x += el("L", std::to_string(id));
    return jstr(env, x + "</QAL>");
}

JNI(jint, getCurrentLanguage)(JNIEnv*, jobject) {
    trace("getCurrentLanguage()");
    return st.currentLanguage;
}

JNI(void, setCurrentLanguage)(JNIEnv*, jobject, jint code) {
    st.currentLanguage = code;
    trace("setCurrentLanguage(" + std::to_string(code) + ")");
}

JNI(jstring, getLicenseServer)(JNIEnv* env, jobject) {
    trace("getLicenseServer()");
    return jstr(env, st.licenseServer);
}

JNI(void, setLicenseServer)(JNIEnv* env, jobject, jstring server, jstring port) {
    st.licenseServer = str(env, port) + "@" + str(env, server);
    trace("setLicenseServer(" + st.licenseServer + ")");
}

// The stand-in grants no licence.
JNI(jboolean, isLicenseValid)(JNIEnv*, jobject) {
    trace("isLicenseValid()");
    return JNI_FALSE;
}

JNI(void, setDebugLevel)(JNIEnv*, jobject, jint level) {
    st.debugLevel = level;
    trace("setDebugLevel(" + std::to_string(level) + ")");
}

JNI(jlong, getDebugLevel)(JNIEnv*, jobject) {
    trace("getDebugLevel()");
    return st.debugLevel;
}

JNI(void, setNativeLogFile)(JNIEnv* env, jobject, jstring fileName) {
    st.logFile = str(env, fileName);
    trace("setNativeLogFile(" + st.logFile + ")");
}
