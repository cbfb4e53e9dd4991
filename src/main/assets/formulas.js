// Shared script of the formula pages. The app calls translate(lang, getChapters, id) once a page has
// loaded and goto(id) to jump to a chapter; the chapter titles reach it through HtmlViewer.
var style = document.createElement('style');
// Room below the last chapter, so that goto can bring any chapter to the top.
style.textContent = 'body{padding-bottom:100vh}';
document.head.appendChild(style);

function chapters() {
    return document.getElementsByTagName('h2');
}

// Shows each chapter heading in lang where the page has it (data-<lang>), else in English.
function translate(lang, callback, id) {
    var headings = chapters(), titles = [];
    for (var i = 0; i < headings.length; i++) {
        var h = headings[i];
        if (!h.dataset.en) h.dataset.en = h.textContent;
        h.textContent = (lang && h.dataset[lang]) || h.dataset.en;
        titles.push(h.textContent);
    }
    callback(titles);
    goto(id);
}

function goto(id) {
    var h = chapters()[id];
    if (h) h.scrollIntoView();
}

function getChapters(titles) {
    HtmlViewer.getChapters(JSON.stringify(titles));
}
