/* The one shared script of the plain pages: loads a list or tree URL and shows its JSON rows as a table. */
function hussarRows(json) {
    if (Array.isArray(json)) return json;
    if (json && Array.isArray(json.data)) return json.data;
    if (json && Array.isArray(json.rows)) return json.rows;
    if (json && Array.isArray(json.records)) return json.records;
    return json ? [json] : [];
}

function hussarTable(url, targetId, params) {
    var body = new URLSearchParams(params || {});
    fetch(url, {method: 'POST', body: body, credentials: 'same-origin'})
        .then(function (r) { return r.json(); })
        .then(function (json) {
            var rows = hussarRows(json), cols = [];
            rows.forEach(function (row) {
                Object.keys(row || {}).forEach(function (k) { if (cols.indexOf(k) < 0) cols.push(k); });
            });
            var html = '<table border="1"><tr>' + cols.map(function (c) { return '<th>' + c + '</th>'; }).join('') + '</tr>';
            rows.forEach(function (row) {
                html += '<tr>' + cols.map(function (c) {
                    var v = row[c];
                    return '<td>' + (v === null || v === undefined ? '' : (typeof v === 'object' ? JSON.stringify(v) : v)) + '</td>';
                }).join('') + '</tr>';
            });
            document.getElementById(targetId).innerHTML = html + '</table>';
        });
}
